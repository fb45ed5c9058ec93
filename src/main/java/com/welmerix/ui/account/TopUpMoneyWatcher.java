package com.welmerix.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 充值金额输入监听：每次输入后重新计算手续费和实付金额
 */
class TopUpMoneyWatcher implements TextWatcher {

    final AccountTopUpActivity activity;

    TopUpMoneyWatcher(AccountTopUpActivity activity) {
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
        activity.calculateFee(s.toString().trim());
    }

}
