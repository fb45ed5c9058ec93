/*
 * Fallback positive-button handler; it cancels the message dialog most recently stored in
 * DialogUtils.
 */
package com.welmerix.util;

import android.view.View;

final class DefaultPositiveClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        DialogUtils.messageDialog.cancel();
    }
}
