/*
 * Rx action that pushes each parsed connection status into the client's statusSubject.
 */
package com.github.welveria.xchat;

import rx.functions.Action1;

class StatusEmitter implements Action1<Status> {
    final ChatClient chatClient;

    StatusEmitter(ChatClient chatClient) {
        this.chatClient = chatClient;
    }

    @Override
    public void call(Status status) {
        emit(status);
    }

    /**
     * 更新状态
     */
    public void emit(Status status) {
        // A null status, as StatusParser returns for an unknown state name, is dropped instead of
        // pushed to subscribers.
        if (status != null) {
            chatClient.statusSubject.onNext(status);
        }
    }
}
