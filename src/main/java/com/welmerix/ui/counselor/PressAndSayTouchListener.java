/*
 * Touch listener that hands every touch on its view to the activity's onTouchEvent and returns
 * that result as whether the event was consumed.
 */
package com.welmerix.ui.counselor;

import android.view.MotionEvent;
import android.view.View;

class PressAndSayTouchListener implements View.OnTouchListener {
    final ConversationActivity activity;

    PressAndSayTouchListener(ConversationActivity conversationActivity) {
        this.activity = conversationActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return this.activity.onTouchEvent(v, event);
    }
}
