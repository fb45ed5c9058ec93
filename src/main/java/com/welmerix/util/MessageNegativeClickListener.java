/*
 * Fallback negative-button handler that cancels the newest DialogViewsUtils message dialog.
 */
package com.welmerix.util;

import android.view.View;

final class MessageNegativeClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        DialogViewsUtils.messageDialog.cancel();
    }
}
