/*
 * Runnable that passes one history message wrapper to the activity's history adapter through
 * updateMessage; it does no thread switching itself.
 */
package com.welmerix.ui.counselor;

import com.github.welveria.xchat.model.msg.ChatMsgWrapper;

class HistoryMessageAddTask implements Runnable {
    final ConversationActivity activity;
    final ChatMsgWrapper message;

    HistoryMessageAddTask(ConversationActivity activity, ChatMsgWrapper message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.historyMessageAdapter.updateMessage(message);
    }
}
