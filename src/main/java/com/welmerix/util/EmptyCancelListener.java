/*
 * Cancel listener that does nothing, installed by DialogUtils.showProgressDialog when the caller
 * passes none.
 */
package com.welmerix.util;

import android.content.DialogInterface;

final class EmptyCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }
}
