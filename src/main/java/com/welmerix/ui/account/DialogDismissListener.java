/*
 * Closes the activity's itemDialog on click. The field is read at click time, so whichever dialog
 * the activity holds at that moment is cancelled.
 */
package com.welmerix.ui.account;

import android.view.View;

/**
 * 弹出框列表关闭按钮
 */
class DialogDismissListener implements View.OnClickListener {

    final AccountBankRemittanceInfoActivity activity;

    DialogDismissListener(AccountBankRemittanceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.itemDialog.cancel();
    }

}
