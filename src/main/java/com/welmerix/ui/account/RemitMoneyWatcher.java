package com.welmerix.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 汇款金额输入监听：每次输入后刷新提交按钮状态
 */
class RemitMoneyWatcher implements TextWatcher {

    final AccountBankRemittanceInfoActivity activity;

    RemitMoneyWatcher(AccountBankRemittanceInfoActivity activity) {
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
        activity.updateSubmitButton();
    }

}
