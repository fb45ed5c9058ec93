package com.welmerix.ui.generalorder;

import android.content.Context;

import com.dxl.utils.utils.ListUtils;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoGeneralOrderList;
import com.welmerix.dto.DtoResult;

/**
 * 订单列表接口回调
 * */


class GeneralOrderListCallback extends ApiRequestCallback<DtoGeneralOrderList> {

    final GeneralServiceIntroduceActivity activity;

    GeneralOrderListCallback(GeneralServiceIntroduceActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult dtoResult) {
        activity.orderListDto = (DtoGeneralOrderList) dtoResult.dataObject;
        // A null result, or an empty first page, is handled as a failure, so the screen falls back
        // to intro-only. An empty later page still counts as a success.
        if (activity.orderListDto == null || (activity.pageIndex == 1 && ListUtils.isEmpty(activity.orderListDto.itemList))) {
            onFailureResult(dtoResult);
        } else {
            activity.onLoadSuccess();
            if(activity.showIntroduce) {
                activity.showIntroduceOnly();
            }else {
                activity.showNormalState();
            }
        }
    }

    @Override
    public void onFailureResult(DtoResult dtoResult) {
        // Base failure handling runs first. Then, on page 1 only, the page switches to intro-only;
        // a later page keeps the loaded orders. The failed load is reported either way.
        super.onFailureResult(dtoResult);
        if (activity.pageIndex == 1) {
            activity.showIntroduceOnly();
        }
        activity.onLoadFailure();
    }
}
