/*
 * Runnable that only writes an info log under the fetchChatMsgs tag when it is run.
 */
package com.welmerix.ui.counselor;

import android.util.Log;

class ChatMsgsFetchedLogger implements Runnable {
	final ConversationVoicePresenter conversation;

	ChatMsgsFetchedLogger(ConversationVoicePresenter conversation) {
		this.conversation = conversation;
	}

	@Override
	public void run() {
		Log.i("fetchChatMsgs", "获取消息列表完成");
	}
}
