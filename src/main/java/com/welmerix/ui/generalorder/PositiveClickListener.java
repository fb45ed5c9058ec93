/*
 * Handles the confirm button of the order dialog: it closes the dialog, then asks the owning
 * helper to submit the add-order request for the stored method code and order id.
 */
package com.welmerix.ui.generalorder;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final OrderDialogHelper owner;
    final Dialog dialog;
    final Context context;
    final String methodCode;
    final String orderId;

    PositiveClickListener(OrderDialogHelper owner, Dialog dialog, Context context, String methodCode, String orderId) {
        this.owner=owner;
        this.dialog=dialog;
        this.context=context;
        this.methodCode=methodCode;
        this.orderId=orderId;
    }

    @Override
    public void onClick(View v) {
        // The dialog is cancelled before the request is sent, so the request goes out even though
        // the dialog is already gone.
        dialog.cancel();
        owner.submitOrderRequest(context,methodCode,orderId);
    }
}
