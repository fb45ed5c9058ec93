/*
 * Logs that a chat message fetch has finished; it has no other effect.
 */
package com.welmerix.ui.generalorder;

import android.util.Log;

class ChatMsgFetchLogRunnable implements Runnable {
    final RelatedDocumentsActivity activity;

    ChatMsgFetchLogRunnable(RelatedDocumentsActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        Log.i("fetchChatMsgs", "获取消息列表完成");
    }
}
