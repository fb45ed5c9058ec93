/*
 * Fallback positive-button handler; it cancels the progress dialog held by DialogViewsUtils.
 */
package com.welmerix.util;

import android.view.View;

final class ProgressPositiveClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        DialogViewsUtils.progressDialog.cancel();
    }
}
