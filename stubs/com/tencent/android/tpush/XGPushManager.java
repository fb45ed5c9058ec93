package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Stand-in for the XG push SDK (push service stand-in). There is no push server: registerPush
 * makes the device token itself (SHA-1 hex of the package, the device's ANDROID_ID and the
 * account, so one device and account always get the same token) and answers through the
 * callback on the main thread, then tells the app's XGPushBaseReceiver (ACTION_FEEDBACK
 * broadcast); unregisterPush does the same with its result. No messages arrive unless a
 * broadcast with ACTION_PUSH_MESSAGE is sent to the receiver.
 */
public class XGPushManager {

    /** Registers the device without an account. */
    public static void registerPush(Context context, XGIOperateCallback callback) {
        registerPush(context, null, callback);
    }

    /** Registers the device for the account; the token comes to the callback. */
    public static void registerPush(Context context, final String account, final XGIOperateCallback callback) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final String token = token(app, account);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(token, 0);
                }
                feedback(app, XGPushBaseReceiver.TYPE_REGISTER, new XGPushRegisterResult(token, account));
            }
        });
    }

    /** Unregisters the device; the receiver gets the result. */
    public static void unregisterPush(Context context) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                feedback(app, XGPushBaseReceiver.TYPE_UNREGISTER, null);
            }
        });
    }

    /**
     * The click result when the activity was opened from a notification of this service; this
     * stand-in shows no notifications, so it is always null.
     */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }

    /** Counterpart of onActivityStarted; nothing to release. */
    public static void onActivityStoped(Activity activity) {
    }

    private static void feedback(Context context, int type, Serializable result) {
        Intent intent = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK);
        intent.setPackage(context.getPackageName());
        intent.putExtra(XGPushBaseReceiver.EXTRA_TYPE, type);
        intent.putExtra(XGPushBaseReceiver.EXTRA_ERROR_CODE, 0);
        if (result != null) {
            intent.putExtra(XGPushBaseReceiver.EXTRA_RESULT, result);
        }
        context.sendBroadcast(intent);
    }

    private static String token(Context context, String account) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (RuntimeException e) {
            // no id: the token then depends on the package and account only
        }
        String seed = context.getPackageName() + "|" + androidId + "|" + (account == null ? "" : account);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(seed.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
