package com.github.welveria.xchat.model.msg;

/**
 * 消息类型: 接收的(RX), 发送的(TX), 会话的最后消息(MSG, 包装着RX或TX)
 */
public enum ChatMsgType {
    RX, TX, MSG;

    /**
     * null for a null or unknown name.
     */
    public static ChatMsgType fromName(String name) {
        for (ChatMsgType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
