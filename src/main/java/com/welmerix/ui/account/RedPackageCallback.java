/*
 * Loads one page of red package records into AccountRedPackageActivity, whose page field tells
 * which page a response belongs to. A non-empty page replaces the rows on page 1 and is appended
 * on later pages. The footer state comes from comparing the row count with totalCount. An empty
 * page goes down the same path as a failed request.
 */
package com.welmerix.ui.account;

import android.content.Context;
import android.view.View;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoMoneyAccountRedPackage;
import com.welmerix.dto.DtoResult;

/**
 * 红包记录
 */
class RedPackageCallback extends ApiRequestCallback<DtoMoneyAccountRedPackage> {

    final AccountRedPackageActivity activity;

    RedPackageCallback(AccountRedPackageActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        DtoMoneyAccountRedPackage dto = (DtoMoneyAccountRedPackage)result.dataObject;
        // An empty itemList goes to onFailureResult: on page 1 that shows the no-data view, and on
        // later pages it just ends loading with footer state 0.
        if(dto.itemList.size() == 0){
            onFailureResult(result);
        }else{
            activity.noDataLayout.setVisibility(View.GONE);
            activity.redPackageList.setVisibility(View.VISIBLE);
            if(activity.page == 1){
                activity.redPackages.clear();
                activity.redPackageList.onRefreshComplete();
            }else{
                activity.redPackageList.onLoadComplete();
            }
            activity.redPackages.addAll(dto.itemList);
            // With totalCount 25 and pages of 10, the row count reaches 10 and then 20, each with
            // footer state 2. The third page brings it to 25, which gives footer state 1.
            if(activity.redPackages.size() >= dto.totalCount){
                activity.redPackageList.setFooterState(1);
            }else{
                activity.redPackageList.setFooterState(2);
            }
            activity.adapter.refresh(activity.redPackages);
        }
    }

    @Override
    public void onFailureResult(DtoResult result) {
        super.onFailureResult(result);
        // On page 1 the old rows are cleared and the no-data view replaces the list. On later
        // pages they are kept and stay shown.
        if(activity.page == 1){
            activity.redPackages.clear();
            activity.redPackageList.onRefreshComplete();
            activity.noDataLayout.setVisibility(View.VISIBLE);
            activity.redPackageList.setVisibility(View.GONE);
        }else{
            activity.redPackageList.onLoadComplete();
        }
        activity.redPackageList.setFooterState(0);
        activity.adapter.refresh(activity.redPackages);
    }


}
