/*
 * Handles the reply to the base-number query on the calculator splash screen. On success it stores
 * the range on the activity, shows it as the input hint and updates the calculate section from the
 * minimum. On failure, or when the reply carries no data, it shows the no-data layout and hides
 * the calculate button.
 */
package com.welmerix.ui.tool;

import android.content.Context;
import android.view.View;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoQueryBaseNumber;
import com.welmerix.dto.DtoResult;

class BaseNumberCallback extends ApiRequestCallback<DtoQueryBaseNumber> {
    final SICalcSplashActivity activity;
    BaseNumberCallback(SICalcSplashActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    public void onFailureResult(DtoResult result) {
        super.onFailureResult(result);
        activity.noDataLayout.setVisibility(View.VISIBLE);
        activity.calculateButton.setVisibility(View.GONE);
    }

    public void onSuccessResult(DtoResult result) {
        activity.baseNumberInfo = ((DtoQueryBaseNumber)result.dataObject);
        if (activity.baseNumberInfo != null) {
            // For a minimum of 3000 and a maximum of 15000 the hint reads "3000元 ~ 15000元".
            activity.baseInsuranceInput.setHint(activity.baseNumberInfo.si_MinSecurityNumber + "元 ~ " + activity.baseNumberInfo.si_MaxSecurityNumber + "元");
            activity.updateCalcVisibility(activity.baseNumberInfo.si_MinSecurityNumber);
        } else {
            // A reply with no data goes through the failure path, so the screen shows no-data
            // instead of an empty hint.
            onFailureResult(result);
        }
    }
}
