package com.welmerix.e;

import android.content.Context;

import com.welmerix.base.BaseApplication;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoMoneyAccount;
import com.welmerix.dto.DtoResult;

class BalanceCallback extends ApiRequestCallback<DtoMoneyAccount> {

	final BalanceManager manager;

	BalanceCallback(BalanceManager manager, Context context) {
		super(context);
		this.manager = manager;
	}

	@Override
	public void onSuccessResult(DtoResult result) {
		// The cast assumes the response was parsed as DtoMoneyAccount. A null dataObject changes
		// nothing and notifies no one.
		DtoMoneyAccount dataObject = (DtoMoneyAccount) result.dataObject;
		if (dataObject != null) {
			// All three static fields are written before listeners are notified, so listeners read
			// the new values.
			BaseApplication.latitude = dataObject.balance;
			BaseApplication.longitude = dataObject.currorcextMoney;
			BaseApplication.isLoggedIn = dataObject.isNeedConfirm;
			// 通知监听者
			manager.notifyListeners();
		}
	}
}
