/*
 * Fallback positive-button handler; cancels the message dialog currently held by DialogViewsUtils.
 */
package com.welmerix.util;

import android.view.View;

final class MessagePositiveClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        DialogViewsUtils.messageDialog.cancel();
    }
}
