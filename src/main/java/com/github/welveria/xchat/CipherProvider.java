package com.github.welveria.xchat;

import com.github.welveria.convert.ValueConverter;

/**
 * cipher provider interface.
 */
public interface CipherProvider {
    /**
     * get cipher by chat id.
     *
     * @param chatId the chat id.
     * @return the cipher.
     */
    ValueConverter<String> getCipher(String chatId);
}
