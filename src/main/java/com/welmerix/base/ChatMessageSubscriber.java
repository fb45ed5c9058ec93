package com.welmerix.base;

import android.util.Log;

import com.github.welveria.convert.Value;
import com.github.welveria.xchat.ForwardingPromise;
import com.github.welveria.xchat.content.AudioContent;
import com.github.welveria.xchat.content.FileContent;
import com.github.welveria.xchat.content.ImageContent;
import com.github.welveria.xchat.content.TextContent;
import com.welmerix.ui.counselor.CounselorChatManager;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Handles each incoming chat message; each one must end with its promise resolved, directly,
 * after a delay (text) or by the upload callback (media).
 */
class ChatMessageSubscriber extends Subscriber<ForwardingPromise> {
    final BaseApplication application;

    ChatMessageSubscriber(BaseApplication application) {
        this.application = application;
    }

    @Override
    public void onNext(ForwardingPromise chatContent) {
        handleChatMessage(chatContent);
    }

    @Override
    public void onCompleted() {
        Log.i("xchat.h.m.cooking", "completed");
    }

    @Override
    public void onError(Throwable e) {
        Log.e("xchat.h.m.cooking", String.valueOf(e.getMessage()));
    }

    public void handleChatMessage(final ForwardingPromise chatContent) {
        final Value chatMessage = chatContent.value;

        if (chatMessage instanceof ImageContent) {
            CounselorChatManager.notifyChatMessage(chatContent, ((ImageContent) chatMessage).url);
        } else if (chatMessage instanceof AudioContent) {
            CounselorChatManager.notifyChatMessage(chatContent, ((AudioContent) chatMessage).url);
        } else if (chatMessage instanceof FileContent) {
            // File messages are notified here; the upload callback resolves them.
            CounselorChatManager.notifyChatMessage(chatContent, ((FileContent) chatMessage).url);
        } else if (chatMessage instanceof TextContent) {
            // The text only rides the delay: the delayed action resolves the message's content,
            // not this string.
            final String text = ((TextContent) chatMessage).text;
            // resolve the text as it is after a 3 second delay
            Observable.just(text).delay(3L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new ChatMessageAction(this, chatContent));
        } else {
            // just resolve it
            chatContent.resolve(chatMessage);
        }
    }
}
