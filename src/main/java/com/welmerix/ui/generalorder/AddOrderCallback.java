/*
 * Handles the server reply to an add-order request made from the confirmation dialog. When the
 * returned order has a non-empty id, it opens that order's service-record conversation and sets
 * the needRefresh flags on both order screens.
 */
package com.welmerix.ui.generalorder;

import android.content.Context;
import android.text.TextUtils;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoAddGeneralOrder;
import com.welmerix.dto.DtoResult;
import com.welmerix.entity.EntityGeneralOrder;
import com.welmerix.ui.counselor.ConversationLauncher;

class AddOrderCallback extends ApiRequestCallback<DtoAddGeneralOrder> {
    final OrderDialogHelper owner;

    AddOrderCallback(OrderDialogHelper owner, Context context) {
        super(context);
        this.owner=owner;
    }

    @Override
    public void onSuccessResult(DtoResult ret) {
        DtoAddGeneralOrder result = (DtoAddGeneralOrder) ret.dataObject;
        // A null result and an order with an empty id both end the callback silently, with no
        // navigation and no flags set.
        if (result != null) {
            EntityGeneralOrder order = result.item;
            if (!TextUtils.isEmpty(order.id)) {
                ConversationLauncher.getInstance().openServiceRecord(context, order.chatId, order.id);
                // These are static flags, so they stay set until code that reads them clears them.
                GeneralServiceIntroduceActivity.needRefresh = true;
                MyOrderListActivity.needRefresh = true;
            }
        }
    }
}
