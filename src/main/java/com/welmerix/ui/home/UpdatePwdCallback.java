/*
 * On a successful password change, shows a short confirmation toast through DialogUtils with the
 * stored context and closes PersonUpdatePwdActivity.
 */
package com.welmerix.ui.home;

import android.content.Context;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoResult;
import com.welmerix.util.DialogUtils;

/**
 * 修改密码的回调
 */
class UpdatePwdCallback extends ApiRequestCallback {
    final PersonUpdatePwdActivity activity;

    UpdatePwdCallback(PersonUpdatePwdActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        DialogUtils.showShortToast(context, "修改成功");
        activity.finish();
    }
}
