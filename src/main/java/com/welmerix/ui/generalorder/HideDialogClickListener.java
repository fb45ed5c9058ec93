/*
 * Click handler that only closes the message dialog opened through DialogUtils and changes nothing
 * else.
 */
package com.welmerix.ui.generalorder;

import android.view.View;

import com.welmerix.util.DialogUtils;

class HideDialogClickListener implements View.OnClickListener {
    private final RecordDetailController owner;

    HideDialogClickListener(RecordDetailController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.closeMessageDialog();
    }
}
