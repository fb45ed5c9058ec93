/*
 * Click listener that only dismisses the dialog it was built with. It keeps a reference to the
 * activity but does not use it when clicked.
 */
package com.welmerix.ui.tool;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final SICalcDetailActivity activity;
    final Dialog dialog;
    DialogDismissListener(SICalcDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
