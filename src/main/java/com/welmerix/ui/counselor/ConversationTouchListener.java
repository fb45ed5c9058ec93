/*
 * Forwards each touch on the view it is attached to to ConversationActivity.onTouchEvent and
 * returns that method's consumed flag.
 */
package com.welmerix.ui.counselor;

import android.view.MotionEvent;
import android.view.View;

class ConversationTouchListener implements View.OnTouchListener {
	final ConversationActivity activity;

	ConversationTouchListener(ConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return activity.onTouchEvent(v, event);
	}
}
