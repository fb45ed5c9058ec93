/*
 * Handles the response to adding a general order. When the returned order has a non-empty id, it
 * opens that order's service conversation and marks the introduce and my-order-list screens for
 * refresh. It then finishes the application screen.
 */
package com.welmerix.ui.generalorder;

import android.content.Context;
import android.text.TextUtils;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoAddGeneralOrder;
import com.welmerix.dto.DtoResult;
import com.welmerix.entity.EntityGeneralOrder;
import com.welmerix.ui.counselor.ConversationLauncher;

/**
 * 办理
 * */


class AddGeneralOrderCallback extends ApiRequestCallback<DtoAddGeneralOrder> {

    final GeneralServiceApplicationActivity activity;

    AddGeneralOrderCallback(GeneralServiceApplicationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult dtoResult) {
        DtoAddGeneralOrder dto = (DtoAddGeneralOrder) dtoResult.dataObject;
        if (dto != null) {
            EntityGeneralOrder order = dto.item;
            // A null dto or an empty order id skips every step, so the screen stays open when no
            // order id comes back.
            if (!TextUtils.isEmpty(order.id)) {
                ConversationLauncher.getInstance().openServiceRecord(context, order.chatId, order.id);
                GeneralServiceIntroduceActivity.needRefresh = true;
                MyOrderListActivity.needRefresh = true;
                activity.finish();
            }
        }
    }
}
