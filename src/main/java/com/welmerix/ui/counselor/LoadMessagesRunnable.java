/*
 * Starts the activity's load-message worker when run. It is queued as the first page fetch's
 * completion and relies on subscribeMsgNotify having created the worker.
 */
package com.welmerix.ui.counselor;

import android.util.Log;

class LoadMessagesRunnable implements Runnable {
    final ConversationVoicePresenter presenter;
    LoadMessagesRunnable(ConversationVoicePresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void run() {
        Log.i("fetchChatMsgs", "init loadChatMsgWorker");
        presenter.activity.loadChatMsgWorker.start();
    }
}
