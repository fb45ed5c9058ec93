/*
 * On a successful email send, dismisses the dialog held by the listener that made the request and
 * shows a success toast through the detail activity.
 */
package com.welmerix.ui.tool;

import android.content.Context;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoResult;

class SendEmailCallback extends ApiRequestCallback<DtoResult> {
    final SendEmailClickListener parentCallback;

    SendEmailCallback(SendEmailClickListener parentCallback, Context context) {
        super(context);
        this.parentCallback = parentCallback;
    }

    public void onSuccessResult(DtoResult result) {
        this.parentCallback.dialog.dismiss();
        this.parentCallback.activity.showShortToast("发送成功!");
    }
}
