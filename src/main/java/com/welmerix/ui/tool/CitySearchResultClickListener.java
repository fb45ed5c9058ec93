/*
 * Handles a tap on a search result. It clears the search text, brings back the index bar and the
 * full city list, and hides the result and no-result views. Then it selects the tapped city.
 */
package com.welmerix.ui.tool;

import android.view.View;
import android.widget.AdapterView;

import com.dxl.utils.utils.MLog;
import com.welmerix.entity.EntityNewCity;

class CitySearchResultClickListener implements AdapterView.OnItemClickListener {
    final CityChooseActivity activity;
    CitySearchResultClickListener(CityChooseActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.searchEditText.setText("");
        this.activity.indexBar.setVisibility(View.VISIBLE);
        this.activity.allCitiesList.setVisibility(View.VISIBLE);
        this.activity.searchResultListView.setVisibility(View.GONE);
        this.activity.noResultView.setVisibility(View.GONE);
        // Nothing on this path clears cityResultList before the lookup, so position still points
        // at the tapped row.
        EntityNewCity city = this.activity.cityResultList.get(position);
        MLog.i("CityChooseActivity", " onClick cityResultList.get(position).getName() = " + this.activity.cityResultList.get(position).Name);
        this.activity.selectCity(city);
    }
}
