/*
 * Completion callback of SessionLoader's openSession; it only writes an info log line.
 */
package com.welmerix.ui.counselor;

import android.util.Log;

class SessionLoadedLogger implements Runnable {
    final SessionLoader loader;

    SessionLoadedLogger(SessionLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        Log.i("Chat", "获取会话完成");
    }
}
