/*
 * Click handler on a message dialog of the bank remittance screen. Like SetEmailClickListener, it
 * closes the dialog and starts PersonSetEmailActivity with an Intent built on
 * BaseActivity.context.
 */
package com.welmerix.ui.account;

import android.content.Intent;
import android.view.View;

import com.welmerix.base.BaseActivity;
import com.welmerix.ui.home.PersonSetEmailActivity;
import com.welmerix.util.DialogUtils;

/**
 * 设置邮箱提示
 */
class SetEmailTipClickListener implements View.OnClickListener {

    final AccountBankRemittanceActivity activity;

    SetEmailTipClickListener(AccountBankRemittanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.closeMessageDialog();
        activity.startActivity(new Intent(BaseActivity.context, PersonSetEmailActivity.class));
    }

}
