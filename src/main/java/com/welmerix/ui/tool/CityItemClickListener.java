/*
 * Handles taps on rows of the full city list. Rows without a visible letter header select their
 * city at once. On rows whose letter header is visible, the tap only arms a click listener on the
 * name text.
 */
package com.welmerix.ui.tool;

import android.view.View;
import android.widget.AdapterView;

import com.dxl.utils.utils.MLog;
import com.welmerix.entity.EntityNewCity;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CityChooseActivity activity;
    CityItemClickListener(CityChooseActivity activity)
    {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is ignored, so only rows from index 1 on can select a city.
        if (position >= 1) {
            EntityNewCity city = this.activity.newCities.get(position);
            MLog.i("CityChooseActivity", " onItemClick entityNewCity = " + city);
            CityChooseActivity.CityAdapter.CityViewHolder holder = (CityChooseActivity.CityAdapter.CityViewHolder)view.getTag();
            // A visibility other than 0 (VISIBLE) means no letter header is showing; a row without
            // a view holder is treated the same way.
            if ((holder == null) || (holder.letterText.getVisibility() != 0)) {
                MLog.i("CityChooseActivity", " onClick allCityLists.get(position).getName()2 = " + this.activity.newCities.get(position).Name);
                this.activity.selectCity(city);
            } else {
                // The tap that arms this listener selects nothing, so selection happens on a later
                // tap of the name text.
                holder.nameText.setOnClickListener(new CityClickListener(this, position, city));
            }
        }
    }
}
