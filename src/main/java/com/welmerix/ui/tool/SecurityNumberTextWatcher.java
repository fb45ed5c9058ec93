/*
 * Keeps the minimum-base check box in step with the base input while the user types, and validates
 * any non-empty text.
 */
package com.welmerix.ui.tool;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.welmerix.util.InputValidator;

class SecurityNumberTextWatcher implements TextWatcher {
    final SICalcSplashActivity activity;
    SecurityNumberTextWatcher(SICalcSplashActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        String input = text.toString().trim();
        if (TextUtils.isEmpty(input)) {
            // Clearing the input unchecks the box.
            this.activity.minimumBaseCheckBox.setChecked(false);
        } else {
            // The box stays checked only while the trimmed text exactly equals the minimum; with a
            // minimum of 3000, typing 3001 unchecks it. Before the base info has loaded, the box
            // is left as it is.
            if ((this.activity.baseNumberInfo != null) && (!TextUtils.equals(input, String.valueOf(this.activity.baseNumberInfo.si_MinSecurityNumber))))
                this.activity.minimumBaseCheckBox.setChecked(false);
            // Validation receives the untrimmed text.
            InputValidator.validateInput(text, this.activity.baseInsuranceInput);
        }
    }
}
