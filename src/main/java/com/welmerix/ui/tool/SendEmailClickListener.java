/*
 * Reads the address from the dialog's text field. If it passes the email check, the calculation is
 * sent by email with the detail activity's city, household and base values; otherwise a toast asks
 * for a valid address.
 */
package com.welmerix.ui.tool;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.dxl.utils.utils.StringUtils;
import com.welmerix.network.InsuranceCalcApi;
import com.welmerix.util.DialogUtils;

class SendEmailClickListener implements View.OnClickListener {
    final SICalcDetailActivity activity;
    final EditText editText;
    final Dialog dialog;
    SendEmailClickListener(SICalcDetailActivity activity, EditText editText, Dialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        String email = this.editText.getText().toString();
        // The two amount arguments are fixed at 0.0, as in the detail list built by
        // CalcPayLineCallback. The dialog stays open until SendEmailCallback reports success.
        if (StringUtils.isEmail(email))
            InsuranceCalcApi.getInstance().sendCalcEmail(this.activity.toCityId, this.activity.householdPropertyCount, this.activity.fromCityId, this.activity.insuranceBase, 0.0D, 0.0D, email, new SendEmailCallback(this, activity));
        else
            DialogUtils.showShortToast(this.activity, "请输入正确的邮箱");
    }
}
