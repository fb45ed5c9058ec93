/*
 * Stores the order-description response on the introduce screen. The whole dto goes into
 * orderDetailDto, even when it is null. Only when the dto and its item are present is the item's
 * businessDesc copied into orderParam; otherwise orderParam keeps its earlier value.
 */
package com.welmerix.ui.generalorder;

import android.content.Context;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoGeneralOrderDes;
import com.welmerix.dto.DtoResult;

/**
 * 订单描述接口回调
 * */


class OrderDescCallback extends ApiRequestCallback<DtoGeneralOrderDes> {

    final GeneralServiceIntroduceActivity activity;

    OrderDescCallback(GeneralServiceIntroduceActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult dtoResult) {
        activity.orderDetailDto = (DtoGeneralOrderDes) dtoResult.dataObject;
        if (activity.orderDetailDto != null && activity.orderDetailDto.item != null) {
            activity.orderParam = activity.orderDetailDto.item.businessDesc;
        }
    }
}
