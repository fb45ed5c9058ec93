/*
 * Handles a successful login-name lookup during password recovery by saving the returned loginName
 * on the activity. It then opens the set-new-password screen for a result, passing that name along
 * with the phone, code and source tag that the activity already holds.
 */
package com.welmerix.ui.base;

import android.content.Context;
import android.content.Intent;

import com.welmerix.R;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoGeneral;
import com.welmerix.dto.DtoResult;

class FindPwdLoginNameCallback extends ApiRequestCallback<DtoGeneral> {
    final FindPwdSendSMSActivity activity;

    FindPwdLoginNameCallback(FindPwdSendSMSActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        DtoGeneral dto = (DtoGeneral) result.dataObject;
        activity.pendingValue = dto.loginName;
        // The request code is the layout id R.layout.activity_find_pwd_step_one, so the result
        // comes back to the activity under that value.
        activity.startActivityForResult(
                new Intent(context, FindPwdSetNewPwdActivity.class)
                        .putExtra("username", activity.pendingValue)
                        .putExtra("phoneNumber", activity.phone)
                        .putExtra("securityCode", activity.code)
                        .putExtra("acTag", activity.sourceTag),
                R.layout.activity_find_pwd_step_one);
    }
}
