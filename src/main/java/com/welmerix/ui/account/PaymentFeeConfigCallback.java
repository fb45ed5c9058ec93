/*
 * Opens AccountSelectTopUpActivity with a filtered fee configuration and the amount still owed.
 * The loaded DtoPaymentFeeConfig keeps only the items whose feeCode is PAY0001, PAY0002, PAY0003
 * or PAY0004. The top-up amount comes from the balance and shouldPayAmount that
 * AccountBalanceCallback sets on the activity.
 */
package com.welmerix.ui.account;

import android.content.Context;
import android.content.Intent;

import com.dxl.utils.utils.ListUtils;
import com.dxl.utils.utils.NumberUtils;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoPaymentFeeConfig;
import com.welmerix.dto.DtoResult;
import com.welmerix.entity.EntityPaymentFeeConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值
 */
class PaymentFeeConfigCallback extends ApiRequestCallback<DtoPaymentFeeConfig> {

    final AccountRecordListActivity activity;

    PaymentFeeConfigCallback(AccountRecordListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        DtoPaymentFeeConfig dto = (DtoPaymentFeeConfig)result.dataObject;
        List<EntityPaymentFeeConfig> itemList = new ArrayList<>();
        if(!ListUtils.isEmpty(dto.itemList)){
            int count = 0;
            for(EntityPaymentFeeConfig fee : dto.itemList){
                if(fee.feeCode.equals("PAY0001")
                        || fee.feeCode.equals("PAY0002")
                        || fee.feeCode.equals("PAY0003")
                        || fee.feeCode.equals("PAY0004")){
                    itemList.add(fee);
                    count ++;
                }
                // Matching stops after four kept entries, even when duplicates of one code fill
                // those four; an empty source list yields an empty itemList.
                if(count >= 4){
                    break;
                }
            }
        }
        dto.itemList = itemList;
        // A top-up is needed only when an amount is due and the balance falls short. For example,
        // 150.5 due with a balance of 100 passes 50.5 through omit2DotAfterNumber. A balance at or
        // above the amount due, or nothing due, gives 0.
        double shouldTopUp = activity.shouldPayAmount != 0 && !(activity.balance >= activity.shouldPayAmount) ?
                NumberUtils.omit2DotAfterNumber(activity.shouldPayAmount - activity.balance) : 0;
        activity.startActivity(new Intent(context, AccountSelectTopUpActivity.class).putExtra("entity1", dto).putExtra("shouldTopUp", shouldTopUp));
    }

}
