/*
 * Click handler for a message dialog's dismiss button: each click closes the current message
 * dialog through DialogUtils and does nothing else.
 */
package com.welmerix.ui.generalorder;

import android.view.View;

import com.welmerix.util.DialogUtils;

/**
 * 退出点击
 * */


class DismissClickListener implements View.OnClickListener {
    final GeneralServiceIntroduceActivity activity;

    DismissClickListener(GeneralServiceIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.closeMessageDialog();
    }
}
