/*
 * Fills the type filter grid of AccountTradeRecordActivity from the server's money-account type
 * list. A new AccountTypeAdapter is bound to typeGrid first. The loaded list then replaces
 * accountTypes and, when it is not empty, turns filtering on.
 */
package com.welmerix.ui.account;

import android.content.Context;

import com.welmerix.R;
import com.welmerix.adapter.AccountTypeAdapter;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoMoneyAccountType;
import com.welmerix.dto.DtoResult;
import com.welmerix.entity.EntityMoneyAccountType;

/**
 * 加载账户类型筛选项
 */
class PayTypeLoadCallback extends ApiRequestCallback<DtoMoneyAccountType> {

    final AccountTradeRecordActivity activity;

    PayTypeLoadCallback(AccountTradeRecordActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        activity.typeAdapter = new AccountTypeAdapter(activity.typeGrid, activity.accountTypes, R.layout.grid_item_pay_type);
        activity.typeGrid.setAdapter(activity.typeAdapter);
        DtoMoneyAccountType dto = (DtoMoneyAccountType)result.dataObject;
        activity.accountTypes = dto.itemList;
        // An empty list leaves filterEnabled as it was. Otherwise an entry built from 0 and 全部 is
        // inserted at index 0, so 3 server types become 4 cells with that entry first.
        if (activity.accountTypes.size() > 0) {
            activity.filterEnabled = true;
            activity.accountTypes.add(0, new EntityMoneyAccountType(0, "全部"));
            activity.typeAdapter.refresh(activity.accountTypes);
            activity.typeAdapter.notifyDataSetChanged();
        }
    }

}
