/*
 * Runnable whose run only calls the activity's loadCityList, so the city load can be handed to any
 * executor.
 */
package com.welmerix.ui.tool;

class CityChooseRunnable implements Runnable {
    final CityChooseActivity activity;
    CityChooseRunnable(CityChooseActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
      this.activity.loadCityList();
    }
}
