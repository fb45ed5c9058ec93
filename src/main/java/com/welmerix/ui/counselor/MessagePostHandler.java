/*
 * Fulfillment callback of SessionLoader's openSession: a non-null message wrapper is posted to the
 * default EventBus, and a null result is dropped.
 */
package com.welmerix.ui.counselor;

import com.github.welveria.promise.functions.Consumer;
import com.github.welveria.xchat.model.msg.ChatMsgWrapper;

class MessagePostHandler implements Consumer<ChatMsgWrapper> {
    final SessionLoader loader;

    MessagePostHandler(SessionLoader loader) {
        this.loader = loader;
    }

    @Override
    public void accept(ChatMsgWrapper chatMsgWrapper) {
        if (chatMsgWrapper != null) {
            org.greenrobot.eventbus.EventBus.getDefault().post(chatMsgWrapper);
        }
    }
}
