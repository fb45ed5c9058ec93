/*
 * Fallback negative-button handler that cancels whichever message dialog DialogUtils created last.
 */
package com.welmerix.util;

import android.view.View;

final class DefaultNegativeClickListener  implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        DialogUtils.messageDialog.cancel();
    }
}
