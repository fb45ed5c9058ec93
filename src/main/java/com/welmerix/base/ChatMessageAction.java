/*
 * Runs when the delayed text emission arrives and resolves the held promise with the message's own
 * value.
 */
package com.welmerix.base;

import com.github.welveria.xchat.ForwardingPromise;

/**
 * Resolves a delayed text message with its content unchanged.
 */
class ChatMessageAction implements rx.functions.Action1 {
    final ChatMessageSubscriber subscriber;
    final ForwardingPromise chatMessage;

    ChatMessageAction(ChatMessageSubscriber subscriber, ForwardingPromise chatMessage) {
        this.subscriber = subscriber;
        this.chatMessage = chatMessage;
    }

    @Override
    public void call(Object text) {
        sendFormattedMessage((String) text);
    }


    /**
     * The text argument is ignored; the result comes from chatMessage.value.
     */
    public void sendFormattedMessage(String text) {
        chatMessage.resolve(chatMessage.value);
    }
}
