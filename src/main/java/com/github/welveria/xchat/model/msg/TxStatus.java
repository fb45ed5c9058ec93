package com.github.welveria.xchat.model.msg;

/**
 * 发送状态
 */
public enum TxStatus {
    PENDING, COOKING, SENDING, SENT, FAILED;

    /**
     * null for a null or unknown name.
     */
    public static TxStatus fromName(String name) {
        for (TxStatus status : values()) {
            if (status.name().equals(name)) {
                return status;
            }
        }
        return null;
    }
}
