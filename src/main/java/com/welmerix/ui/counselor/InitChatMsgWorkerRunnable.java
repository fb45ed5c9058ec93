/*
 * Runs when the initial message request completes and starts the activity's loadChatMsgWorker,
 * which must already have been created.
 */
package com.welmerix.ui.counselor;

import android.util.Log;

class InitChatMsgWorkerRunnable implements Runnable {
	final ConversationMediaHelper owner;

	InitChatMsgWorkerRunnable(ConversationMediaHelper owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Log.i("fetchChatMsgs", "init loadChatMsgWorker");
		owner.activity.loadChatMsgWorker.start();
	}
}
