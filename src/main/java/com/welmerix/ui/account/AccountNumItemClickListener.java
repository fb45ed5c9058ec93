/*
 * Handles a tap on a row in the saved bank card number dialog. The row's accountNum is copied into
 * bankCardNameEdit, and the adapter marks that position as selected and redraws. The dialog is
 * then cancelled, so one tap both picks the number and closes the list.
 */
package com.welmerix.ui.account;

import android.view.View;
import android.widget.AdapterView;

import com.welmerix.entity.EntityAccountNum;

/**
 * 银行卡卡号列表监听器
 */
class AccountNumItemClickListener implements AdapterView.OnItemClickListener {

    final AccountBankRemittanceInfoActivity activity;

    AccountNumItemClickListener(AccountBankRemittanceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EntityAccountNum accountNums = activity.accountNums.get(position);
        activity.bankCardNameEdit.setText(accountNums.accountNum);
        activity.accountAdapter.setSelectedIndex(position);
        activity.accountAdapter.setAccountNums(activity.accountNums);
        activity.accountAdapter.notifyDataSetChanged();
        activity.itemDialog.cancel();
    }
}
