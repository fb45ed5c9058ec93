package com.welmerix.ui.tool;

import android.view.View;
import android.widget.AdapterView;

import com.welmerix.util.DialogUtils;

class SICalcItemClickListener implements AdapterView.OnItemClickListener {
    final SICalcSplashActivity activity;
    SICalcItemClickListener(SICalcSplashActivity activity) {
        this.activity = activity;
    }

    /**
     * natureNames and natureIds are parallel arrays indexed by the same position. The query state
     * is refreshed before the dialog closes.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.householdPropertyText.setText(this.activity.natureNames[position]);
        this.activity.householdPropertyType = this.activity.natureIds[position];
        this.activity.householdPropertyText.setVisibility(View.VISIBLE);
        activity.refreshQueryState();
        DialogUtils.closeItemDialog();
    }
}
