/*
 * After each edit, checks the message input to switch between the more button and the send button,
 * and removes characters rejected by the activity's stringFilter.
 */
package com.welmerix.ui.counselor;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class InputTextWatcher implements TextWatcher {
    final ConversationActivity activity;

    InputTextWatcher(ConversationActivity conversationActivity) {
        this.activity = conversationActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Visibility is decided by the trimmed text, so whitespace alone keeps the more button
        // shown.
        String string = this.activity.editMessage.getText().toString().trim();
        if (string.length() > 0) {
            this.activity.buttonMore.setVisibility(View.GONE);
            this.activity.btnSend.setVisibility(View.VISIBLE);
        } else {
            this.activity.buttonMore.setVisibility(View.VISIBLE);
            this.activity.btnSend.setVisibility(View.GONE);
        }

        // Filtering works on the trimmed text, so when a change is needed, setText also drops any
        // leading and trailing spaces. That setText call fires afterTextChanged again with the new
        // text.
        String filtered = this.activity.stringFilter(string);
        if (!string.equals(filtered)) {
            this.activity.editMessage.setText(filtered);
        }
    }
}
