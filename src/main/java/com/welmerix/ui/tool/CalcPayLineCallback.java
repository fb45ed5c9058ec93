/*
 * Receives the pay-line calculation for the detail screen and stores it on the activity. It then
 * resets the message to send, refreshes the payment display and rebuilds the detail list adapter
 * from the insurance base. The list and its header tag are shown only when there are rows.
 */
package com.welmerix.ui.tool;

import android.content.Context;
import android.view.View;

import com.dxl.utils.utils.ListUtils;
import com.welmerix.R;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoCalcPayLine;
import com.welmerix.dto.DtoResult;
import com.welmerix.entity.EntityInsuranceSendToMessage;

import java.util.ArrayList;

class CalcPayLineCallback extends ApiRequestCallback<DtoCalcPayLine> {
    final SICalcDetailActivity activity;
    CalcPayLineCallback(SICalcDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    public void onSuccessResult(DtoResult result) {
        this.activity.calcPayLine = ((DtoCalcPayLine)result.dataObject);
        this.activity.sendMessage = new EntityInsuranceSendToMessage();
        this.activity.refreshPaymentDisplay();
        // The detail rows come from insuranceBase, with both extra amounts fixed at 0.0.
        ArrayList detailList = this.activity.buildDetailList(this.activity.insuranceBase, 0.0D, 0.0D);
        // InsuranceAdapter is an inner class of the activity, so it has to be created through the
        // activity instance.
        SICalcDetailActivity.InsuranceAdapter insuranceAdapter =  this.activity.new InsuranceAdapter(this.activity.detailListView, detailList, R.layout.list_item_calc_details);
        this.activity.detailListView.setAdapter(insuranceAdapter);
        // An empty list hides both the list and its header tag, so no empty section appears.
        if (ListUtils.isEmpty(detailList)) {
            this.activity.detailListView.setVisibility(View.GONE);
            this.activity.detailTagLayout.setVisibility(View.GONE);
        } else {
            this.activity.detailTagLayout.setVisibility(View.VISIBLE);
            this.activity.detailListView.setVisibility(View.VISIBLE);
        }
    }


}
