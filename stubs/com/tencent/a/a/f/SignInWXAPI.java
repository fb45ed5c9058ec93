package com.tencent.a.a.f;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.a.a.d.BaseResp;
import com.tencent.a.a.d.c.SendAuth;
import com.tencent.a.a.d.c.a_2;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the WeChat SDK (sign-in stand-in): the API as e.a(...) makes it, on a device where
 * WeChat is installed and signed in. The app id registers. A sent sign-in request (a_2) is
 * answered as WeChat answers one: WeChat's sign-in server (the system property "welmerix.wechat",
 * default WeChat's own) gives a fresh one-time code for the WeChat account signed in on the
 * device, and WeChat starts the app's entry screen {package}.wxapi.WXEntryActivity with the answer
 * (granted, the code and the request's state; ERR_COMM when no code came), which handleIntent
 * hands to the screen. c() opens WeChat itself: its screens are not here.
 */
final class SignInWXAPI implements b {

    private static final String TAG = "WXAPI";
    private static final String ANSWER = "_wxapi_resp";

    private final Context context;

    SignInWXAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Whether WeChat is installed: yes. */
    @Override
    public boolean a() {
        return true;
    }

    @Override
    public boolean a(String appId) {
        Log.i(TAG, "app " + appId + " registered");
        return true;
    }

    @Override
    public boolean a(final a_2 request) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            SendAuth.Resp answer = new SendAuth.Resp();
            answer.state = request.d;
            answer.code = code();
            answer.errCode = answer.code == null ? BaseResp.ERR_COMM : BaseResp.ERR_OK;
            main.post(() -> context.startActivity(new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity").putExtra(ANSWER, answer)));
        }).start();
        return true;
    }

    /** Opens WeChat: its screens are not here. */
    @Override
    public boolean c() {
        Log.i(TAG, "WeChat's own screens are not here");
        return false;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        BaseResp answer = intent == null ? null : (BaseResp) intent.getSerializableExtra(ANSWER);
        if (answer == null) {
            return false;
        }
        handler.onResp(answer);
        return true;
    }

    /** The one-time code WeChat's sign-in server gives the account signed in here, or null. */
    private static String code() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("welmerix.wechat",
                    "https://api.weixin.qq.com") + "/sns/oauth2/authorize").openConnection();
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).optString("code", null);
            }
        } catch (Exception e) {
            Log.i(TAG, "no sign-in code: " + e);
            return null;
        }
    }
}
