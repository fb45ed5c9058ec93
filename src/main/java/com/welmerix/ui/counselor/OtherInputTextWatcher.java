/*
 * Keeps the input row in step with the message box. The trimmed text decides whether the more
 * button or the send button shows, and the text is written back when filterIllegalChars changes
 * it.
 */
package com.welmerix.ui.counselor;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class OtherInputTextWatcher implements TextWatcher {

	final OtherConversationActivity activity;

	OtherInputTextWatcher(OtherConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable editable) {
		String num = activity. editMessage.getText().toString().trim();
		if (num.length() <= 0) {
			activity.buttonMore.setVisibility(View.VISIBLE);
			activity.btnSend.setVisibility(View.GONE);
		} else {
			activity.buttonMore.setVisibility(View.GONE);
			activity.btnSend.setVisibility(View.VISIBLE);
		}
		// The comparison uses the trimmed text, so a rewrite also drops leading and trailing
		// spaces. setText fires this watcher again.
		String string = activity. filterIllegalChars(num);
		if (!num.equals(string)) {
			activity. editMessage.setText(string);
		}
	}
}
