/*
 * Runnable that starts the activity's pending message-fetch task and logs that the worker has been
 * set up.
 */
package com.welmerix.ui.generalorder;

import android.util.Log;

/**
 * 加载消息
 *
 */
class LoadChatMsgsRunnable implements Runnable {
    private final RecordDetailController owner;

    LoadChatMsgsRunnable(RecordDetailController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Log.i("fetchChatMsgs", "init loadChatMsgWorker");
        owner.activity.pendingTask.start();
    }
}
