/*
 * Maps every string, including null, to a Void null so a string stream can be retyped as a signal
 * stream.
 */
package com.github.welveria.xchat;

import rx.functions.Func1;

class NullMapper implements Func1<String, Void> {
    final ChatClient chatClient;

    NullMapper(ChatClient chatClient) {
        this.chatClient = chatClient;
    }

    @Override
    public Void call(String s) {
        return toNull(s);
    }

    public Void toNull(String s) {
        return null;
    }
}
