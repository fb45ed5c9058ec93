/*
 * Click handler for the send action on the bank remittance screen. It closes the current message
 * dialog, then calls sendPayAccount with its payOrder and the fixed string "yinlian"; success is
 * reported through BankRemitSendCallback.
 */
package com.welmerix.ui.account;

import android.view.View;

import com.welmerix.network.MoneyAccountApi;
import com.welmerix.util.DialogUtils;

/**
 * 发送申请
 */
class BankRemitSendListener implements View.OnClickListener {

    final AccountBankRemittanceActivity activity;
    final String payOrder;

    BankRemitSendListener(AccountBankRemittanceActivity activity, String payOrder) {
        this.activity = activity;
        this.payOrder = payOrder;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.closeMessageDialog();
        MoneyAccountApi.getInstance().sendPayAccount(payOrder, "yinlian", new BankRemitSendCallback(this, activity));
    }

}
