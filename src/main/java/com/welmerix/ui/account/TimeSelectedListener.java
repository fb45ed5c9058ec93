/*
 * Receives the time picked in a TimeSelector and writes that string unchanged into remitTimeView
 * on the remittance info screen, so the shown format is whatever TimeSelector supplies.
 */
package com.welmerix.ui.account;

import com.welmerix.view.TimeSelector;

/**
 * 时间选择
 */
class TimeSelectedListener implements TimeSelector.OnTimeSelectListener {

    final AccountBankRemittanceInfoActivity activity;

    TimeSelectedListener(AccountBankRemittanceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(String time) {
        activity.remitTimeView.setText(time);
    }

}
