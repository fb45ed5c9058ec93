/*
 * Hands one chat message wrapper to the activity's message adapter through updateMessage when run,
 * so the adapter update can be queued as a Runnable and done later.
 */
package com.welmerix.ui.counselor;

class AddMessageRunnable implements Runnable {
    final OtherConversationActivity activity;
    final com.github.welveria.xchat.model.msg.ChatMsgWrapper message;

    AddMessageRunnable(OtherConversationActivity activity, com.github.welveria.xchat.model.msg.ChatMsgWrapper message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.messageAdapter.updateMessage(message);
    }
}
