/*
 * Handles the paged result-list response for HandleResultListActivity, storing the payload on the
 * activity and then calling its onLoadSuccess or onLoadFailure.
 */
package com.welmerix.ui.generalorder;

import android.content.Context;

import com.dxl.utils.utils.ListUtils;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoGeneralOrderResultList;
import com.welmerix.dto.DtoResult;

class HandleResultCallback extends ApiRequestCallback<DtoGeneralOrderResultList> {
    final HandleResultListActivity activity;
    HandleResultCallback(HandleResultListActivity handleResultListActivity, Context context) {
        super(context);
        activity = handleResultListActivity;
    }

    @Override
    public void onSuccessResult(DtoResult dtoResult) {
        activity.resultListDto = (DtoGeneralOrderResultList) dtoResult.dataObject;
        // Only the first page treats an empty list as a failure. For example, page 2 with no items
        // still reaches onLoadSuccess, while a null payload fails on any page.
        if (activity.resultListDto == null || (activity.pageIndex == 1 && ListUtils.isEmpty(activity.resultListDto.itemList))) {
            onFailureResult(dtoResult);
        } else {
            activity.onLoadSuccess();
        }
    }

    @Override
    public void onFailureResult(DtoResult dtoResult) {
        // Base failure handling runs before the activity updates its views.
        super.onFailureResult(dtoResult);
        activity.onLoadFailure();
    }
}
