package com.github.welveria.xchat.model;

/**
 * 会话类型
 */
public enum ChatType {
    PRIVATE("private"), GROUP("group");

    public final String name;

    ChatType(String name) {
        this.name = name;
    }

    /**
     * null for a null or unknown name.
     */
    public static ChatType fromName(String name) {
        for (ChatType type : values()) {
            if (type.name.equals(name)) {
                return type;
            }
        }
        return null;
    }
}
