/*
 * Handles the server's reply to the cancellation request sent by ApplyCancelClickListener. On
 * success it reloads the order detail and raises the order list fragment's refresh flag.
 */
package com.welmerix.ui.generalorder;

import android.content.Context;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoGeneralOrderOtherInfo;
import com.welmerix.dto.DtoResult;
import com.welmerix.util.DialogUtils;

class ApplyCancelCallback extends ApiRequestCallback<DtoGeneralOrderOtherInfo> {
    private final ApplyCancelClickListener parent;

    ApplyCancelCallback(ApplyCancelClickListener parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        parent.owner.loadOrderDetail();
        OrderListFragment.needRefresh = true;
    }

    @Override
    public void onFailureResult(DtoResult result) {
        // The base failure handling runs first, then the extra toast asks the user to try again.
        super.onFailureResult(result);
        DialogUtils.showShortToast(context, "申请取消订单失败，请重试！");
    }
}
