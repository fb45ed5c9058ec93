package com.tencent.android.tpush;

import java.io.Serializable;

/**
 * Stand-in for the XG push SDK (push service stand-in): a pass-through (text) message.
 */
public class XGPushTextMessage implements Serializable {

    private final String title;
    private final String content;
    private final String customContent;

    public XGPushTextMessage(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    /** The message's key-value JSON text, or null. */
    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushTextMessage [title=" + title + ", content=" + content + ", customContent=" + customContent + "]";
    }
}
