/*
 * Keeps the activity and one chat message so that run() later asks the activity's message adapter
 * to update that message's status, which lets the update be posted as a Runnable.
 */
package com.welmerix.ui.generalorder;

class AddMessageRunnable implements Runnable {

    final GeneralServiceRecordDetailActivity activity;
    final com.github.welveria.xchat.model.msg.ChatMsgWrapper message;

    AddMessageRunnable(GeneralServiceRecordDetailActivity activity, com.github.welveria.xchat.model.msg.ChatMsgWrapper message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.messageAdapter.updateMessageStatus(message);
    }
}
