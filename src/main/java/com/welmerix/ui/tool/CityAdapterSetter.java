/*
 * Attaches the activity's city adapter to the all-cities list and hides the loading layout. It
 * touches views, so it has to run on the UI thread.
 */
package com.welmerix.ui.tool;

import android.view.View;

class CityAdapterSetter implements Runnable {
    final CityChooseActivity activity;
    CityAdapterSetter(CityChooseActivity activity)
    {
        this.activity = activity;
    }

    public void run() {
        this.activity.allCitiesList.setAdapter(this.activity.cityAdapter);
        this.activity.loadingLayout.setVisibility(View.GONE);
    }
}
