package com.github.welveria.xchat.model.msg;

/**
 * 发送类型: RIPE 由客户端加工(上传等)后发送, RAW 原样发送
 */
public enum TxType {
    RIPE, RAW;

    public final String name;

    TxType() {
        this.name = name();
    }

    /**
     * null for a null or unknown name.
     */
    public static TxType fromName(String name) {
        for (TxType type : values()) {
            if (type.name.equals(name)) {
                return type;
            }
        }
        return null;
    }
}
