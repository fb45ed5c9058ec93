/*
 * Handles a successful close-order reply by showing a toast, raising the needRefresh flags of the
 * order list activity, the order list fragment and the service introduce screen, and finishing the
 * detail activity.
 */
package com.welmerix.ui.generalorder;

import android.content.Context;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoResult;
import com.welmerix.util.DialogUtils;

class CloseOrderCallback extends ApiRequestCallback {
    private final CloseOrderClickListener parent;

    CloseOrderCallback(CloseOrderClickListener parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        DialogUtils.showShortToast(context, "关闭订单成功");
        MyOrderListActivity.needRefresh = true;
        OrderListFragment.needRefresh = true;
        GeneralServiceIntroduceActivity.needRefresh = true;
        parent.owner.activity.finish();
    }
}
