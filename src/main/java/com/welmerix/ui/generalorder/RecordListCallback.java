/*
 * Handles the reply to the general order list request. A null list, or one with no items, goes
 * through the failure path, so the activity gets either onLoadSuccess or onLoadFailure.
 */
package com.welmerix.ui.generalorder;

import android.content.Context;

import com.dxl.utils.utils.ListUtils;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoGeneralOrderList;
import com.welmerix.dto.DtoResult;

class RecordListCallback extends ApiRequestCallback<DtoGeneralOrderList> {

    final GeneralServiceRecordListActivity activity;

    RecordListCallback(GeneralServiceRecordListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        // The field is assigned even when the list turns out empty, so after such a failure it
        // holds that empty result.
        activity.recordListDto = (DtoGeneralOrderList) result.dataObject;
        if (activity.recordListDto == null || ListUtils.isEmpty(activity.recordListDto.itemList)) {
            this.onFailureResult(result);
        } else {
            activity.onLoadSuccess();
        }
    }

    @Override
    public void onFailureResult(DtoResult result) {
        super.onFailureResult(result);
        activity.onLoadFailure();
    }
}
