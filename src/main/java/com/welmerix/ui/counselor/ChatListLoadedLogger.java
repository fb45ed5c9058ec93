/*
 * Completion callback attached to loadChat; it only writes an info log line and does not touch the
 * manager.
 */
package com.welmerix.ui.counselor;

import android.util.Log;

class ChatListLoadedLogger implements Runnable {
    final CounselorChatManager manager;

    ChatListLoadedLogger(CounselorChatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Log.i("Chat", "获取会话完成");
    }
}
