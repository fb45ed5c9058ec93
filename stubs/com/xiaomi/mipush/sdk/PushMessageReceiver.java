package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * Stand-in for the Mi push SDK (push service stand-in): the app's push receiver. Member names
 * are the ones the app overrides: a(Context, MiPushMessage) pass-through message,
 * b(Context, MiPushMessage) notification clicked, c(Context, MiPushMessage) notification
 * arrived, a(Context, MiPushCommandMessage) command result, b(Context, MiPushCommandMessage)
 * registration result. The push service sends it a broadcast with EXTRA_TYPE (one of the TYPE_*
 * values) and EXTRA_MESSAGE (the message object); there is no push server, so nothing arrives
 * unless such a broadcast is sent.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String EXTRA_TYPE = "mipush_type";
    public static final String EXTRA_MESSAGE = "mipush_message";

    public static final int TYPE_PASS_THROUGH = 1;
    public static final int TYPE_NOTIFICATION_CLICKED = 2;
    public static final int TYPE_NOTIFICATION_ARRIVED = 3;
    public static final int TYPE_COMMAND_RESULT = 4;
    public static final int TYPE_REGISTER_RESULT = 5;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Serializable message = intent.getSerializableExtra(EXTRA_MESSAGE);
        int type = intent.getIntExtra(EXTRA_TYPE, 0);
        if (message instanceof MiPushMessage) {
            MiPushMessage pushMessage = (MiPushMessage) message;
            if (type == TYPE_PASS_THROUGH) {
                a(context, pushMessage);
            } else if (type == TYPE_NOTIFICATION_CLICKED) {
                b(context, pushMessage);
            } else if (type == TYPE_NOTIFICATION_ARRIVED) {
                c(context, pushMessage);
            }
        } else if (message instanceof MiPushCommandMessage) {
            MiPushCommandMessage command = (MiPushCommandMessage) message;
            if (type == TYPE_COMMAND_RESULT) {
                a(context, command);
            } else if (type == TYPE_REGISTER_RESULT) {
                b(context, command);
            }
        }
    }

    /** Pass-through message. */
    public void a(Context context, MiPushMessage message) {
    }

    /** Notification clicked. */
    public void b(Context context, MiPushMessage message) {
    }

    /** Notification arrived. */
    public void c(Context context, MiPushMessage message) {
    }

    /** Command result. */
    public void a(Context context, MiPushCommandMessage message) {
    }

    /** Registration result. */
    public void b(Context context, MiPushCommandMessage message) {
    }
}
