/*
 * Click handler that only closes the message dialog shown through DialogUtils, leaving the order
 * and the screen unchanged.
 */
package com.welmerix.ui.generalorder;

import android.view.View;

import com.welmerix.util.DialogUtils;

/**
 * 隐藏dialog
 *
 */
class CloseDialogClickListener implements View.OnClickListener {
    private final RecordDetailController owner;

    CloseDialogClickListener(RecordDetailController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.closeMessageDialog();
    }
}
