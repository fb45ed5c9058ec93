/*
 * Rx filter keeping only strings equal to a fixed expected value.
 */
package com.github.welveria.xchat;

import rx.functions.Func1;

class StringEqualsFilter implements Func1<String, Boolean> {
    final ChatClient chatClient;
    final String expected;

    StringEqualsFilter(ChatClient chatClient, String expected) {
        this.chatClient = chatClient;
        this.expected = expected;
    }

    @Override
    public Boolean call(String actual) {
        return equalsExpected(actual);
    }

    /**
     * 是否期待的字符串
     */
    public Boolean equalsExpected(String actual) {
        // Called on actual, so a null input throws NullPointerException, while a null expected
        // just yields false.
        return actual.equals(this.expected);
    }
}
