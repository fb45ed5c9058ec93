/*
 * Loads one page of trade records into AccountTradeRecordActivity, whose page field marks whether
 * a response starts a fresh list. Page 1 clears accountItems before adding rows, and later pages
 * append. The footer state comes from comparing the row count with totalCount. A null dataObject
 * or an empty itemList goes through onFailureResult, the same path as a failed request.
 */
package com.welmerix.ui.account;

import android.content.Context;
import android.view.View;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoMoneyAccount;
import com.welmerix.dto.DtoResult;

/**
 * 加载交易记录
 */
class TradeRecordCallback extends ApiRequestCallback<DtoMoneyAccount> {

    final AccountTradeRecordActivity activity;

    TradeRecordCallback(AccountTradeRecordActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        // 查询符合条件 交易记录返回数据
        DtoMoneyAccount dto = (DtoMoneyAccount)result.dataObject;
        if (dto != null) {
            // Sending an empty page to onFailureResult also sets footer state 0, so a later page
            // that comes back with no items ends paging while the rows already loaded stay shown.
            if (dto.itemList.size() == 0) {
                onFailureResult(result);
            } else {
                if(activity.page == 1){
                    activity.accountItems.clear();
                    activity.recordList.onRefreshComplete();
                }else{
                    activity.recordList.onLoadComplete();
                }
                activity.accountItems.addAll(dto.itemList);
                // With totalCount 12, a first page of 10 rows gives footer state 2, and a second
                // page that brings the count to 12 gives footer state 1.
                if(activity.accountItems.size() < dto.totalCount){
                    activity.recordList.setFooterState(2);
                }else{
                    activity.recordList.setFooterState(1);
                }
                activity.noDataLayout.setVisibility(View.GONE);
                activity.recordList.setVisibility(View.VISIBLE);
                activity.recordAdapter.refresh(activity.accountItems);
            }
        } else {
            onFailureResult(result);
        }
    }

    @Override
    public void onFailureResult(DtoResult result) {
        super.onFailureResult(result);
        // On page 1 the old rows are cleared and the no-data view replaces the list. On later
        // pages they are kept and stay shown.
        if(activity.page == 1){
            activity.accountItems.clear();
            activity.recordList.onRefreshComplete();
            activity.noDataLayout.setVisibility(View.VISIBLE);
            activity.recordList.setVisibility(View.GONE);
        }else{
            activity.recordList.onLoadComplete();
        }
        activity.recordList.setFooterState(0);
        activity.recordAdapter.notifyDataSetChanged();
        activity.recordAdapter.refresh(activity.accountItems);
    }

}
