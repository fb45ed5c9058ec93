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
     * itemNames and itemValues are parallel arrays indexed by the same position. The query state
     * is refreshed before the dialog closes.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.selectedItemText.setText(this.activity.itemNames[position]);
        this.activity.selectedItemValue = this.activity.itemValues[position];
        this.activity.selectedItemText.setVisibility(0);
        activity.refreshQueryState();
        DialogUtils.closeItemDialog();
    }
}
