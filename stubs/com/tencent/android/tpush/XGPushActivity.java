package com.tencent.android.tpush;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the XG push SDK (push service stand-in): the notification-click trampoline
 * activity; with no notifications of its own it closes at once.
 */
public class XGPushActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
