package com.welmerix.ui.counselor;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {
    final ConversationActivity activity;

    InputTextWatcher(ConversationActivity conversationActivity) {
        this.activity = conversationActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Visibility is decided by the trimmed text, so whitespace alone keeps the more button
        // shown. The values 8 and 0 are GONE and VISIBLE.
        String string = this.activity.editMessage.getText().toString().trim();
        if (string.length() > 0) {
            this.activity.buttonMore.setVisibility(8);
            this.activity.btnSend.setVisibility(0);
        } else {
            this.activity.buttonMore.setVisibility(0);
            this.activity.btnSend.setVisibility(8);
        }

        String tmp = this.activity.stringFilter(string.toString());
        // setText triggers this watcher again. Writing only on a change stops the loop once the
        // filter output is stable.
        if (!string.equals(tmp)) {
            this.activity.editMessage.setText(tmp);
        }
    }
}
