/*
 * Runnable that only writes an info log under the fetchChatMsgs tag when it is run.
 */
package com.welmerix.ui.counselor;

import android.util.Log;

class MsgListFetchedLogger implements Runnable {
	final ConversationMediaHelper owner;

	MsgListFetchedLogger(ConversationMediaHelper owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Log.i("fetchChatMsgs", "获取消息列表完成");
	}
}
