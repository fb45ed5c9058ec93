/*
 * Handles taps in the hot-city list. It logs the tapped item's name, then asks the activity to
 * load the cities for that item's Id, passing an empty string as the second argument.
 */
package com.welmerix.ui.tool;

import android.view.View;
import android.widget.AdapterView;

import com.dxl.utils.utils.MLog;

class HotCityItemClickListener implements AdapterView.OnItemClickListener
{
  final CityChooseActivity.CityAdapter adapter;

  HotCityItemClickListener(CityChooseActivity.CityAdapter adapter)
  {
    this.adapter = adapter;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    MLog.i("ListAdapter", " onItemClick cityHotList.get(position).getName() = " + this.adapter.cityItems.get(position).name);
    this.adapter.activity.loadCitiesByType(this.adapter.cityItems.get(position).Id, "");
  }
}
