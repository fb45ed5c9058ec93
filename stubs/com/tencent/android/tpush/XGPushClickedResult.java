package com.tencent.android.tpush;

import java.io.Serializable;

/**
 * Stand-in for the XG push SDK (push service stand-in): what was done with a notification.
 * Action type 0 = clicked, 2 = cleared.
 */
public class XGPushClickedResult implements Serializable {

    public static final long NOTIFACTION_CLICKED_TYPE = 0L;

    private final long actionType;
    private final String title;
    private final String content;
    private final String customContent;

    public XGPushClickedResult(long actionType, String title, String content, String customContent) {
        this.actionType = actionType;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public long getActionType() {
        return actionType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /** The notification's key-value JSON text, or null. */
    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [actionType=" + actionType + ", title=" + title + ", content=" + content
                + ", customContent=" + customContent + "]";
    }
}
