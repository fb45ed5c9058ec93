/*
 * Runnable that only writes an info log under the ChatList tag saying that fetching the session
 * list has finished.
 */
package com.welmerix.ui.counselor;

import android.util.Log;

class SessionListDoneLogger implements Runnable {
    final CounselorChatManager owner;

    SessionListDoneLogger(CounselorChatManager counselorChatManager) {
        this.owner = counselorChatManager;
    }

    @Override
    public void run() {
        Log.i("ChatList", "获取会话列表完成");
    }
}
