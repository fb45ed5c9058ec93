/*
 * Applies a loaded money-account snapshot to the record list screen. onSuccessResult copies
 * balance, currorcextMoney and isNeedConfirm into static BaseApplication fields and into
 * AccountRecordListActivity's balance and shouldPayAmount. It then rewrites the balance, deposit
 * and amount-due views from those values. A null dataObject leaves every field and view as it was.
 */
package com.welmerix.ui.account;

import android.content.Context;
import android.view.View;

import com.dxl.utils.utils.NumberUtils;
import com.welmerix.base.BaseApplication;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoMoneyAccount;
import com.welmerix.dto.DtoResult;

/**
 * 加载余额
 */
class AccountBalanceCallback extends ApiRequestCallback<DtoMoneyAccount> {

    final AccountRecordListActivity activity;

    AccountBalanceCallback(AccountRecordListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        DtoMoneyAccount dto = (DtoMoneyAccount)result.dataObject;
        if (dto != null) {
            BaseApplication.latitude = dto.balance;
            BaseApplication.longitude = dto.currorcextMoney;
            BaseApplication.isLoggedIn = dto.isNeedConfirm;
            activity.shouldPayAmount = dto.currorcextMoney;
            activity.balance = dto.balance;
            double cashDeposit = dto.depositBalance;
            // The deposit row is shown only for a non-zero depositBalance, as the formatted amount
            // followed by 元; at exactly 0 the row is hidden.
            if(cashDeposit != 0){
                activity.cashDepositLayout.setVisibility(View.VISIBLE);
                activity.cashDepositView.setText(NumberUtils.formatFloatNumber(cashDeposit) + "元");
            }else{
                activity.cashDepositLayout.setVisibility(View.GONE);
            }
            activity.canUseBalanceView.setText("" + NumberUtils.formatFloatNumber(activity.balance));
            // isNeedConfirm, read back from BaseApplication.isLoggedIn, decides whether the amount
            // due gets the 待确认 suffix and whether the audit notice is shown.
            if(BaseApplication.isLoggedIn){
                activity.shouldPayView.setText(NumberUtils.formatFloatNumber(activity.shouldPayAmount) + "元" + "[待确认]");
                activity.showAuditNotice();
            }else{
                activity.shouldPayView.setText(NumberUtils.formatFloatNumber(activity.shouldPayAmount) + "元");
            }
        }

    }

}
