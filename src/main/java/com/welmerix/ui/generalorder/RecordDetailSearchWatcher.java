/*
 * Watches the message input of the service record detail screen. After each edit it shows the send
 * button when the trimmed text is non-empty and the more button when it is empty. It then writes
 * the text back if removeInvalidChars strips anything.
 */
package com.welmerix.ui.generalorder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class RecordDetailSearchWatcher implements TextWatcher {

    final GeneralServiceRecordDetailActivity activity;

    RecordDetailSearchWatcher(GeneralServiceRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = activity.editMessage.getText().toString().trim();
        if (str.length() > 0) {
            activity.buttonMore.setVisibility(View.GONE);
            activity.btnSend.setVisibility(View.VISIBLE);
        } else {
            activity.buttonMore.setVisibility(View.VISIBLE);
            activity.btnSend.setVisibility(View.GONE);
        }
        String result = activity.removeInvalidChars(str);
        if (!str.equals(result)) {
            // setText fires this watcher again. The second pass finds str equal to result and
            // stops, as long as removeInvalidChars leaves already-cleaned text unchanged.
            activity.editMessage.setText(result);
        }
    }
}
