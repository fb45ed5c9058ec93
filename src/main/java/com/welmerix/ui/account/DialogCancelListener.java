/*
 * When its view is clicked, cancels the one Dialog it was built with, so any cancel listener set
 * on that dialog runs as well.
 */
package com.welmerix.ui.account;

import android.app.Dialog;
import android.view.View;

/**
 * 弹出框之取消按钮按钮监听器
 */
final class DialogCancelListener implements View.OnClickListener {

    final Dialog dialog;

    DialogCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }

}
