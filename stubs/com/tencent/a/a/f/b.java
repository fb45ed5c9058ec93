package com.tencent.a.a.f;

import android.content.Intent;

import com.tencent.a.a.d.c.a_2;

/**
 * Stand-in for the WeChat SDK (sign-in stand-in): the WeChat API under the member names the
 * app calls: a() is WeChat installed, a(String) register the app id, a(a_2) send a sign-in
 * request, c() open WeChat; handleIntent hands WeChat's answer in the intent that started the
 * app's entry screen to its handler. Made by e.a(...).
 */
public interface b {

    boolean a();

    boolean a(String appId);

    boolean a(a_2 request);

    boolean c();

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
