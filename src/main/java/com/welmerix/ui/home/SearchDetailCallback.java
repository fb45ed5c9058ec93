/*
 * Fills the payment-detail views held by fragment.owner from a search response. A response with
 * isSearched set shows the detail block: name, optional status, company, the payment figures or a
 * no-record panel, and the update time. Anything else goes to onFailureResult, which shows the
 * no-result layout and hides the detail block without calling the base failure handling.
 */
package com.welmerix.ui.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dxl.utils.utils.NumberUtils;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoResult;
import com.welmerix.dto.DtoSearchDetailInfo;
import com.welmerix.util.ServiceDateUtils;

/**
 * 查询个人缴纳结果回调
 */
class SearchDetailCallback extends ApiRequestCallback<DtoSearchDetailInfo> {
    /**
     * Holds the SearchTokenCallback passed in, and every view below is reached through its owner
     * field.
     */
    final SearchTokenCallback fragment;

    SearchDetailCallback(SearchTokenCallback fragment, final Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        DtoSearchDetailInfo dataObject = (DtoSearchDetailInfo) result.dataObject;
        if (dataObject != null && dataObject.isSearched) {
            fragment.owner.relativeNoSearchRecord.setVisibility(View.GONE);
            fragment.owner.relativeHaveDetail.setVisibility(View.VISIBLE);
            fragment.owner.textName.setText(dataObject.name);
            // An empty status hides the label rather than showing a blank one.
            if (TextUtils.isEmpty(dataObject.stateName)) {
                fragment.owner.textStatus.setVisibility(View.GONE);
            } else {
                fragment.owner.textStatus.setVisibility(View.VISIBLE);
                fragment.owner.textStatus.setText(dataObject.stateName);
            }
            fragment.owner.textCompany.setText(dataObject.company);
            // A month string that is null, empty, "0" or "0.0" counts as no payment; for example
            // "0.0" shows relativeNoRecord and leaves the amount views untouched.
            if (TextUtils.isEmpty(dataObject.payMonth) || TextUtils.equals(dataObject.payMonth, "0") || TextUtils.equals(dataObject.payMonth, "0.0")) {
                fragment.owner.relativeHaveRecord.setVisibility(View.GONE);
                fragment.owner.relativeNoRecord.setVisibility(View.VISIBLE);
            } else {
                fragment.owner.relativeHaveRecord.setVisibility(View.VISIBLE);
                fragment.owner.relativeNoRecord.setVisibility(View.GONE);
                fragment.owner.textRecentPayMonth.setText(ServiceDateUtils.substringYyyyMm(dataObject.payMonth));
                fragment.owner.textPersonPayment.setText(NumberUtils.formatFloatNumber(dataObject.perMoney));
                fragment.owner.textCompanyPayment.setText(NumberUtils.formatFloatNumber(dataObject.comMoney));
                // totalMonth is shown with the 个月 suffix appended, so 12 becomes "12个月".
                fragment.owner.textTotalPayMonth.setText(dataObject.totalMonth + "个月");
            }
            fragment.owner.textUpdateTime.setText(ServiceDateUtils.substringYyyyMmDd(dataObject.updateTime));
        } else {
            onFailureResult(result);
        }
    }

    /**
     * 无数据或者错误回调
     */
    @Override
    public void onFailureResult(DtoResult result) {
        fragment.owner.relativeNoSearchRecord.setVisibility(View.VISIBLE);
        fragment.owner.relativeHaveDetail.setVisibility(View.GONE);
    }
}
