package com.welmerix.e;

import com.dxl.utils.utils.ListUtils;
import com.dxl.utils.utils.MLog;
import com.welmerix.cache.MessageCountCache;
import com.welmerix.entity.EntityMessageCount;

import java.util.LinkedList;
import java.util.List;

public class MessageObserverManager {
	private final List<MessageListener> listeners = new LinkedList<MessageListener>();
	private static MessageObserverManager instance;

	/**
	 * private修饰构造函数，不允许外部 new 对象
	 */
	private MessageObserverManager() {

	}

	/**
	 * 单例 MessageObserverManager静态方法，如果为空就new一个
	 *
	 */
	public static MessageObserverManager getInstance() {
		if (instance == null) {
			instance = new MessageObserverManager();
		}
		return instance;
	}

	/**
	 * 添加监听者
	 */
	public void addObserver(MessageListener listener) {
		// Null and duplicate listeners are ignored, so each listener is called at most once per
		// notify.
		if (listener != null) {
			synchronized (listeners) {
				if (!listeners.contains(listener)) {
					listeners.add(listener);

				}
			}
		}
	}

	/**
	 * Null or unregistered listeners are ignored.
	 */
	public void removeObserver(MessageListener listener) {
		if (listener != null) {
			synchronized (listeners) {
				if (listeners.contains(listener)) {
					listeners.remove(listener);
				}
			}
		}
	}

	/**
	 * 通知监听者，更新未读消息数量
	 */
	public void notifyListeners() {
		if (!ListUtils.isEmpty(listeners)) {
			synchronized (listeners) {
				// A listener that adds or removes listeners from inside this loop changes the list
				// mid-iteration, and the loop throws ConcurrentModificationException.
				for (final MessageListener l : listeners) {
					if (l != null) {
                        l.updateMassage();
					}
				}
			}
		}
	}

	/**
	 * 保存未读消息数量并通知监听者
	 */
	public void updateUnreadCount(long humanmsgcount){
		// Any failure while loading or saving is logged and swallowed; listeners are then not
		// notified.
		try {
			EntityMessageCount entityMessageCount = MessageCountCache.getInstance().queryMessageCount();
			if (entityMessageCount == null) {
				entityMessageCount = new EntityMessageCount();
			}
			// The long is narrowed to int, so a count above Integer.MAX_VALUE turns into a
			// different value.
			entityMessageCount.socialmsgcount = (int) humanmsgcount;	//更新未读消息数量
			MessageCountCache.getInstance().saveMessageCount(entityMessageCount);
			// Notify only after the count is saved, so listeners read the new value.
			notifyListeners();
		} catch (Exception e) {
			MLog.e("ChatMessageObserverManager","refreshUnReadMassage"+e.toString());
		}
	}
}
