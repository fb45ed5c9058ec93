package com.welmerix.ui.base;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.welmerix.R;

/**
 * 新密码输入框规则: the login button turns orange once a password is typed; onClick still checks it.
 */
class NewPwdInputWatcher implements TextWatcher {
    final FindPwdSetNewPwdActivity activity;

    NewPwdInputWatcher(FindPwdSetNewPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(activity.passwordInput.getText().toString().trim())) {
            activity.loginButton.setBackgroundResource(R.drawable.btn_circle_bg_gray_solid);
        } else {
            activity.loginButton.setBackgroundResource(R.drawable.dot_circle_background_orange);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
