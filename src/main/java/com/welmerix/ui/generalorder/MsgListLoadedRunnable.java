/*
 * Runnable that only logs that fetching the message list has finished and changes no state.
 */
package com.welmerix.ui.generalorder;

import android.util.Log;

/**
 * 消息列表加载完成
 *
 */
class MsgListLoadedRunnable implements Runnable {
    private final RecordDetailController owner;

    MsgListLoadedRunnable(RecordDetailController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Log.i("fetchChatMsgs", "获取消息列表完成");
    }
}
