/*
 * Hands each touch to the activity's onVoiceTouch and returns its result, which tells Android
 * whether the touch was consumed.
 */
package com.welmerix.ui.counselor;

import android.view.MotionEvent;
import android.view.View;

class ActivityTouchListener implements View.OnTouchListener {

	final OtherConversationActivity activity;

	ActivityTouchListener(OtherConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return activity.onVoiceTouch(v, event);
	}
}
