/*
 * Receives the order list response for MyOrderListActivity, keeps the payload in the activity's
 * orderListDto and reports success or failure to it.
 */
package com.welmerix.ui.generalorder;

import android.content.Context;

import com.dxl.utils.utils.ListUtils;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoGeneralOrderList;
import com.welmerix.dto.DtoResult;

class MyOrderCallback extends ApiRequestCallback<DtoGeneralOrderList> {
    final MyOrderListActivity activity;
    MyOrderCallback(MyOrderListActivity myOrderListActivity, Context context) {
        super(context);
        activity = myOrderListActivity;
    }

    @Override
    public void onSuccessResult(DtoResult dtoResult) {
        activity.orderListDto = (DtoGeneralOrderList) dtoResult.dataObject;
        // Unlike HandleResultCallback, an empty item list counts as a failure on every request,
        // and so does a null payload.
        if (activity.orderListDto == null || ListUtils.isEmpty(activity.orderListDto.itemList)) {
            onFailureResult(dtoResult);
        } else {
            activity.onLoadSuccess();
        }
    }

    @Override
    public void onFailureResult(DtoResult dtoResult) {
        super.onFailureResult(dtoResult);
        activity.onLoadFailure();
    }
}
