/*
 * Cancel listener that only writes an info log naming the cancelled dialog; DialogViewsUtils
 * installs it for cancelable progress dialogs without their own listener.
 */
package com.welmerix.util;

import android.content.DialogInterface;

import com.dxl.utils.utils.MLog;

final class LogCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        MLog.i("DialogUtils", "onCancel dialog = " + dialogInterface);
    }
}
