package com.welmerix.e;

/**
 * Called by MessageObserverManager.notifyListeners, for example after updateUnreadCount saves a
 * new count.
 */
public interface MessageListener {
	// 刷新未读消息数量
    public void updateMassage();
}
