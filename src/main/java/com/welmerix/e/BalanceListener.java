package com.welmerix.e;

/**
 * Implemented by anything that must refresh when BalanceManager.notifyListeners runs.
 */
public interface BalanceListener {
	public void onBalanceChanged();
}
