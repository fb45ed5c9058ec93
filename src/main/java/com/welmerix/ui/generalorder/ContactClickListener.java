/*
 * Closes the message dialog shown through DialogUtils when the view it is attached to is clicked,
 * and does nothing else.
 */
package com.welmerix.ui.generalorder;

import android.view.View;

import com.welmerix.util.DialogUtils;

class ContactClickListener implements View.OnClickListener{

    final GeneralServiceRecordDetailActivity activity;

    ContactClickListener(GeneralServiceRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.closeMessageDialog();
    }
}
