package com.tencent.android.tpush;

import java.io.Serializable;

/**
 * Stand-in for the XG push SDK (push service stand-in): a notification that was shown.
 */
public class XGPushShowedResult implements Serializable {

    private final String title;
    private final String content;
    private final String customContent;

    public XGPushShowedResult(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    @Override
    public String toString() {
        return "XGPushShowedResult [title=" + title + ", content=" + content + ", customContent=" + customContent + "]";
    }
}
