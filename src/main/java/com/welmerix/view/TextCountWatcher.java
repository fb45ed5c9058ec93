package com.welmerix.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入变化时把字数显示为"已输入/上限"
 */
final class TextCountWatcher implements TextWatcher {

    final MyEditText myEditText;

    TextCountWatcher(MyEditText myEditText) {
        this.myEditText = myEditText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        myEditText.textCountView.setText(s.length() + "/" + myEditText.maxLength);
    }
}
