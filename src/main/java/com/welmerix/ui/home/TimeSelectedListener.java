/*
 * Shows the date picked in TimeSelector in the activity's birthday field; setting that text is the
 * only effect.
 */
package com.welmerix.ui.home;

import com.welmerix.view.TimeSelector;

/**
 * 日历被选择之后回调
 */

class TimeSelectedListener implements TimeSelector.OnTimeSelectListener {
    final PersonalPartInfoUpdateActivity activity;

    TimeSelectedListener(PersonalPartInfoUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(String selectTime) {
        activity.birthdayText.setText(selectTime);
    }
}
