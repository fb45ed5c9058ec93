/*
 * Wraps a React Native ReadableArray and turns its string entries back into Values through the
 * cipher the CipherProvider returns for a type name. Nested maps are wrapped as ChatMap objects
 * that keep the same provider.
 */
package com.github.welveria.xchat.model;

import com.github.welveria.convert.Value;
import com.github.welveria.rn.wrapper.ArrayWrapper;
import com.github.welveria.xchat.CipherProvider;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

/**
 * @class: ChatArray
 */
@SuppressWarnings("WeakerAccess")
public class ChatArray extends ArrayWrapper {
    private CipherProvider provider;

    public ChatArray(final CipherProvider provider, ReadableArray a) {
        super(a);
        this.provider = provider;
    }

    public Value getValue(int index, String type) {
        Value v = null;
        // Only the upper bound is checked. An index at or past count returns null, while a
        // negative index goes to the underlying array.
        if (index < count) {
            String s = array.getString(index);
            v = provider.getCipher(type).backward(s);
        }
        return v;
    }

    public ChatMap getMapAt(int index) {
        ChatMap m = null;
        if (index < count) {
            ReadableMap mm = array.getMap(index);
            if (mm != null) {
                // The child map shares this array's provider, so nested values use the same
                // ciphers.
                m = new ChatMap(provider, mm);
            }
        }
        return m;
    }
}
