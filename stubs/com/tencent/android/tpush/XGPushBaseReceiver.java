package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * Stand-in for the XG push SDK (push service stand-in): the app's push receiver. The push
 * service sends it broadcasts with the action ACTION_FEEDBACK (operation results) or
 * ACTION_PUSH_MESSAGE (messages, notifications), whose extras EXTRA_TYPE (one of the TYPE_*
 * values), EXTRA_ERROR_CODE, EXTRA_TAG and EXTRA_RESULT (the result object) are handed to the
 * matching method. Declare the receiver in the manifest with both actions.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ERROR_CODE = "errorCode";
    public static final String EXTRA_TAG = "tag";
    public static final String EXTRA_RESULT = "result";

    public static final int TYPE_TEXT_MESSAGE = 1;
    public static final int TYPE_REGISTER = 2;
    public static final int TYPE_UNREGISTER = 3;
    public static final int TYPE_SET_TAG = 4;
    public static final int TYPE_DELETE_TAG = 5;
    public static final int TYPE_NOTIFACTION_SHOWED = 6;
    public static final int TYPE_NOTIFACTION_CLICKED = 7;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        String tag = intent.getStringExtra(EXTRA_TAG);
        Serializable result = intent.getSerializableExtra(EXTRA_RESULT);
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
            case TYPE_TEXT_MESSAGE:
                if (result instanceof XGPushTextMessage) {
                    onTextMessage(context, (XGPushTextMessage) result);
                }
                break;
            case TYPE_REGISTER:
                onRegisterResult(context, errorCode, (XGPushRegisterResult) result);
                break;
            case TYPE_UNREGISTER:
                onUnregisterResult(context, errorCode);
                break;
            case TYPE_SET_TAG:
                onSetTagResult(context, errorCode, tag);
                break;
            case TYPE_DELETE_TAG:
                onDeleteTagResult(context, errorCode, tag);
                break;
            case TYPE_NOTIFACTION_SHOWED:
                if (result instanceof XGPushShowedResult) {
                    onNotifactionShowedResult(context, (XGPushShowedResult) result);
                }
                break;
            case TYPE_NOTIFACTION_CLICKED:
                if (result instanceof XGPushClickedResult) {
                    onNotifactionClickedResult(context, (XGPushClickedResult) result);
                }
                break;
            default:
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt);
}
