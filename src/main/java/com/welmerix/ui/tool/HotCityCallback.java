/*
 * Handles the hot-city request. On success it closes the progress dialog, appends any returned
 * items to the activity's cities list and notifies the hot-city adapter so the new items appear.
 */
package com.welmerix.ui.tool;

import android.content.Context;

import com.dxl.utils.utils.ListUtils;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoHotCity;
import com.welmerix.dto.DtoResult;
import com.welmerix.util.DialogUtils;

class HotCityCallback extends ApiRequestCallback<DtoHotCity> {
    final CityChooseActivity activity;

    HotCityCallback(CityChooseActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    public void onFailureResult(DtoResult result) {
        super.onFailureResult(result);
    }

    /**
     * Left empty, so this callback shows no progress UI when the request starts.
     */
    public void onStarted() {
    }

    public void onSuccessResult(DtoResult result) {
        DialogUtils.closeProgressDialog();
        DtoHotCity hotCity = (DtoHotCity)result.dataObject;
        // A reply with no data or with an empty item list leaves the list and the adapter
        // untouched.
        if ((hotCity != null) && (!ListUtils.isEmpty(hotCity.itemList))) {
            this.activity.cities.addAll(hotCity.itemList);
            this.activity.hotCityAdapter.notifyDataSetChanged();
        }
    }
}
