/*
 * Turns an Rx Action1 signal into a refresh of the activity's pending message-fetch task and
 * ignores the emitted value.
 */
package com.welmerix.ui.generalorder;

import rx.functions.Action1;

class ChatListRefreshAction implements Action1<Void> {
    private final RecordDetailController owner;

    ChatListRefreshAction(RecordDetailController owner) {
        this.owner = owner;
    }

    @Override
    public void call(Void v) {
        refreshMessages(v);
    }

    /**
     * 刷新消息列表
     */
    public void refreshMessages(Void unused) {
        owner.activity.pendingTask.refresh();
    }
}
