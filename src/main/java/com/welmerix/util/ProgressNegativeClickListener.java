/*
 * Fallback negative-button handler that cancels the current DialogViewsUtils progress dialog.
 */
package com.welmerix.util;

import android.view.View;

final class ProgressNegativeClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        DialogViewsUtils.progressDialog.cancel();
    }
}
