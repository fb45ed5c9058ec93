/*
 * Receives the order list response for OrderListFragment, storing it in dtoGeneralOrderList and
 * then calling successData or failureData.
 */
package com.welmerix.ui.generalorder;

import android.content.Context;

import com.dxl.utils.utils.ListUtils;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoGeneralOrderList;
import com.welmerix.dto.DtoResult;

class OrderListCallback extends ApiRequestCallback<DtoGeneralOrderList> {

    final OrderListFragment fragment;

    OrderListCallback(OrderListFragment orderListFragment, Context context) {
        super(context);
        fragment = orderListFragment;
    }

    @Override
    public void onSuccessResult(DtoResult dtoResult) {
        fragment.dtoGeneralOrderList = (DtoGeneralOrderList) dtoResult.dataObject;
        // A null payload or an empty item list is handed to onFailureResult, so the fragment's
        // failureData runs for empty responses as well as failed ones.
        if (fragment.dtoGeneralOrderList == null || ListUtils.isEmpty(fragment.dtoGeneralOrderList.itemList)) {
            onFailureResult(dtoResult);
        } else {
            fragment.successData();
        }
    }

    @Override
    public void onFailureResult(DtoResult dtoResult) {
        super.onFailureResult(dtoResult);
        fragment.failureData();
    }
}
