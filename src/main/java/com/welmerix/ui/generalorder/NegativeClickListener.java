/*
 * Closes the order confirmation dialog without sending any request.
 */
package com.welmerix.ui.generalorder;

import android.app.Dialog;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final OrderDialogHelper owner;
    final Dialog dialog;

    NegativeClickListener(OrderDialogHelper owner, Dialog dialog) {
        this.owner=owner;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        // Cancelling the dialog leaves the positive listener's submitOrderRequest path unused.
        dialog.cancel();
    }
}
