/*
 * Click handler for the submit action on the bank remittance screen. It closes the message dialog
 * and issues the same sendPayAccount call as BankRemitSendListener, with payOrder plus "yinlian";
 * BankRemitSubmitCallback reports success.
 */
package com.welmerix.ui.account;

import android.view.View;

import com.welmerix.network.MoneyAccountApi;
import com.welmerix.util.DialogUtils;

/**
 * 申请提交
 */
class BankRemitSubmitListener implements View.OnClickListener {

    final AccountBankRemittanceActivity activity;
    final String payOrder;

    BankRemitSubmitListener(AccountBankRemittanceActivity activity, String payOrder) {
        this.activity = activity;
        this.payOrder = payOrder;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.closeMessageDialog();
        MoneyAccountApi.getInstance().sendPayAccount(payOrder, "yinlian", new BankRemitSubmitCallback(this, activity));
    }

}
