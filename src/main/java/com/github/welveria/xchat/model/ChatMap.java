/*
 * Wraps a ReadableMap so that string fields can be turned into Values through a cipher chosen by
 * type name. Nested arrays and maps come back as ChatArray and ChatMap objects that share the same
 * CipherProvider.
 */
package com.github.welveria.xchat.model;

import com.github.welveria.convert.Value;
import com.github.welveria.rn.wrapper.MapWrapper;
import com.github.welveria.xchat.CipherProvider;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

/**
 * @class: ChatMap
 */
public class ChatMap extends MapWrapper {
    private CipherProvider provider;

    public ChatMap(final CipherProvider provider, ReadableMap a) {
        super(a);
        this.provider = provider;
    }

    public Value getValue(String key, String type) {
        Value v = null;
        // A missing key gives null without consulting the provider. A present key is read as a
        // string and passed to the cipher's backward step.
        if (map.hasKey(key)) {
            String s = map.getString(key);
            v = provider.getCipher(type).backward(s);
        }
        return v;
    }

    public ChatArray getArrayField(String key) {
        ChatArray a = null;
        // Returns null both for an absent key and for a null array, so callers must check before
        // use.
        if (map.hasKey(key)) {
            ReadableArray aa = map.getArray(key);
            if (aa != null) {
                a = new ChatArray(provider, aa);
            }
        }

        return a;
    }

    public ChatMap getSubMap(String key) {
        ChatMap m = null;
        if (map.hasKey(key)) {
            ReadableMap mm = map.getMap(key);
            if (mm != null) {
                m = new ChatMap(provider, mm);
            }
        }

        return m;
    }
}
