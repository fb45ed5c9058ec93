/*
 * Closes the message dialog that DialogUtils has open whenever the bound view is clicked, no
 * matter which view it is.
 */
package com.welmerix.ui.counselor;

import android.view.View;

import com.welmerix.util.DialogUtils;

class HelpClickListener implements View.OnClickListener {
    final OtherConversationActivity activity;

    HelpClickListener(OtherConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.closeMessageDialog();
    }
}
