/*
 * Click listener that cancels the dialog it was built with; BindTipsDialog uses it as the default
 * confirm action.
 */
package com.welmerix.ui.bind_third_platform;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {

    final Dialog dialog;

    DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
