package com.welmerix.e;

import android.content.Context;

import com.dxl.utils.utils.ListUtils;
import com.welmerix.network.MoneyAccountApi;

import java.util.LinkedList;
import java.util.List;

public class BalanceManager {
	private final List<BalanceListener> listeners = new LinkedList<BalanceListener>();
	private static BalanceManager instance;

	/**
	 * 单例 private修饰构造函数，不允许外部 new 对象
	 */
	private BalanceManager() {
	}

	/**
	 * 单例 BalanceManager静态方法，如果为空就new一个
	 *
	 */
	public static BalanceManager getInstance() {
		if (instance == null) {
			instance = new BalanceManager();
		}
		return instance;
	}

	/**
	 * 通知监听者，余额已更新
	 */
	public void notifyListeners() {
		// The empty check runs outside the lock; the list is only walked while holding it.
		if (!ListUtils.isEmpty(listeners)) {
			synchronized (listeners) {
				for (final BalanceListener l : listeners) {
					if (l != null) {
						l.onBalanceChanged();
					}
				}
			}
		}
	}

	/**
	 * This call only starts the request. The callback updates the static fields and notifies
	 * listeners, and only on success.
	 */
	public void loadBalance(Context context) {
		MoneyAccountApi.getInstance().getMoneyTotal(new BalanceCallback(this, context));
	}

}
