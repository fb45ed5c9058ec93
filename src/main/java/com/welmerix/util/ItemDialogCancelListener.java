/*
 * Bottom-button handler that cancels the item dialog last stored in DialogUtils.
 */
package com.welmerix.util;

import android.view.View;

final class ItemDialogCancelListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        DialogUtils.itemDialog.cancel();
    }
}
