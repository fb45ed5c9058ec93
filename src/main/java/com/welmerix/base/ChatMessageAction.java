package com.welmerix.base;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.github.welveria.xchat.ForwardingPromise;
import com.github.welveria.xchat.codec.KnownName;

/**
 * Resolves a delayed text message with its text wrapped in '#' and an extras map holding "test" =
 * true.
 */
class ChatMessageAction implements rx.b.b {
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


    public void sendFormattedMessage(String text) {
        KnownName formattedContent = new KnownName();
        // "hi" becomes "#hi#"; a null text becomes "#null#".
        formattedContent.value = String.format("#%s#", text);
        WritableMap extras = Arguments.createMap();
        extras.putBoolean("test", true);

        chatMessage.resolveEncoded(formattedContent, extras);
    }
}
