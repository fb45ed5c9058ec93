/*
 * Click handler placed on a city name view. It logs the name found at the stored position in
 * newCities, then selects the city object it captured on the owning activity.
 */
package com.welmerix.ui.tool;

import android.view.View;

import com.dxl.utils.utils.MLog;
import com.welmerix.entity.EntityNewCity;

class CityClickListener implements View.OnClickListener {
    final CityItemClickListener parentListener;
    final int position;
    final EntityNewCity city;
    CityClickListener(CityItemClickListener parentListener, int position, EntityNewCity city)
    {
        this.parentListener = parentListener;
        this.position = position;
        this.city = city;
    }

    public void onClick(View view)
    {
        // The log reads newCities by position, while the selection below uses the captured city
        // object.
        MLog.i("CityChooseActivity", " onClick allCityLists.get(position).getName() = " + this.parentListener.activity.newCities.get(position).Name);
        this.parentListener.activity.selectCity(this.city);
    }
}
