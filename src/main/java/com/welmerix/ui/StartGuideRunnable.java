/*
 * Runnable that moves StartActivity on to GuideActivity, copying the activity's needLogin value,
 * as read at run time, into the needLogin extra.
 */
package com.welmerix.ui;

import android.content.Intent;

import com.welmerix.base.BaseActivity;

class StartGuideRunnable implements Runnable {
    final StartActivity activity;

    StartGuideRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.startActivityToIntent((new Intent(BaseActivity.context, GuideActivity.class))
                .putExtra("needLogin", this.activity.needLogin));
    }
}
