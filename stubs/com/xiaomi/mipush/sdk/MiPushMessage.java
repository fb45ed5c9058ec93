package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * Stand-in for the Mi push SDK (push service stand-in): a message (pass-through or
 * notification) sent to a topic, an alias or a user account.
 */
public class MiPushMessage implements Serializable {

    private final String content;
    private final String topic;
    private final String alias;
    private final String userAccount;

    public MiPushMessage(String content, String topic, String alias, String userAccount) {
        this.content = content;
        this.topic = topic;
        this.alias = alias;
        this.userAccount = userAccount;
    }

    public String getContent() {
        return content;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    public String getUserAccount() {
        return userAccount;
    }
}
