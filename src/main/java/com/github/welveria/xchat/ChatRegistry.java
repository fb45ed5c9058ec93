package com.github.welveria.xchat;

import com.github.welveria.convert.CompositeConverter;
import com.github.welveria.convert.ValueConverter;
import com.github.welveria.xchat.codec.UnknownAwareCodec;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry for chat related object and operators.
 * <p>
 * <p>
 * codec(cipher) for decrypt and encrypt.
 * </p>
 */
public class ChatRegistry implements CipherProvider {
    private ValueConverter<String> defaultCipher = new UnknownAwareCodec();
    private Map<String, ValueConverter<String>> ciphers = new ConcurrentHashMap<>();

    @Override
    public ValueConverter<String> getCipher(String chatId) {
        ValueConverter<String> cipher = this.ciphers.get(key(chatId));
        if (cipher == null) {
            // An id with no registered cipher gets the shared default codec.
            cipher = this.defaultCipher;
        }

        return cipher;
    }

    public void putCipher(String chatId, ValueConverter<String> cipher) {
        // The new converter wraps the current one, or the default, in a CompositeConverter.
        // Repeated puts therefore stack instead of replacing.
        ValueConverter<String> existing = this.getCipher(chatId);
        ValueConverter<String> conv = new CompositeConverter<>(cipher, existing);
        this.ciphers.put(key(chatId), conv);
    }

    private static String key(String chatId) {
        // Only the part after the first '/' is used as the key. For example, "a/b/c" is stored
        // and looked up as "b/c", and an id without '/' is used as is.
        if (chatId != null) {
            int idx = chatId.indexOf('/');
            if (idx >= 0) {
                chatId = chatId.substring(idx + 1);
            }
        }
        return chatId;
    }
}
