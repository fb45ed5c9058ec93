package com.welmerix.ui.tool;

import android.widget.CompoundButton;

//base number check box listener
//1.clear the input number when unchecked
//2.after checking checkbox, fill minimum number into the text box if complete information has been queried
//3.if complete information has not been queried, validate all input
class SecurityNumberCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SICalcSplashActivity activity;
    SecurityNumberCheckListener(SICalcSplashActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (!isChecked) {
            this.activity.baseInsuranceInput.setText("");
        } else if (this.activity.queryReady) {
            // If baseNumberInfo is null, the box is checked but the input stays unchanged.
            if (this.activity.baseNumberInfo != null)
                this.activity.baseInsuranceInput.setText(String.valueOf(this.activity.baseNumberInfo.si_MinSecurityNumber));
        } else {
            // Before the info is queried, checking the box validates the inputs instead of filling
            // them.
            this.activity.validateCheckBox(this.activity.minimumBaseCheckBox);
        }
    }
}
