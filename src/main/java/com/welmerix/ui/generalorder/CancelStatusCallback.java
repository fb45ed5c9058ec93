/*
 * Reads whether the current order can be cancelled and stores the returned status in the
 * controller's actionType. The same status decides whether the close-order row is visible.
 */
package com.welmerix.ui.generalorder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoGeneralOrderCanCancel;
import com.welmerix.dto.DtoResult;
import com.welmerix.entity.EntityGeneralOrderCanCancel;

class CancelStatusCallback extends ApiRequestCallback<DtoGeneralOrderCanCancel> {
    private final RecordDetailController owner;

    CancelStatusCallback(RecordDetailController owner, Context context) {
        super(context);
        this.owner = owner;
    }

    /**
     * Overridden with an empty body, so none of the base class's start handling runs for this
     * status query.
     */
    @Override
    public void onStarted() {
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        DtoGeneralOrderCanCancel dto = (DtoGeneralOrderCanCancel) result.dataObject;
        // A null payload leaves both actionType and the row's visibility as they were.
        if (dto != null) {
            EntityGeneralOrderCanCancel entityStatus = dto.item;
            owner.actionType = entityStatus.status;
            // Status "3" hides the close-order row, and any other value, including null, shows it.
            if (TextUtils.equals(owner.actionType, "3")) {
                owner.activity.relativeCloseOrder.setVisibility(View.GONE);
            } else {
                owner.activity.relativeCloseOrder.setVisibility(View.VISIBLE);
            }
        }
    }
}
