/*
 * Content item of an outgoing message: a Value encoded with the chat's cipher when sent,
 * optionally with extra params.
 */
package com.github.welveria.xchat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.github.welveria.convert.Value;
import com.github.welveria.convert.ValueConverter;

/**
 * content.
 */
public class EncodableItem {
    public final Value value;
    public final ReadableMap params;

    public EncodableItem(Value value) {
        this(value, null);
    }

    public EncodableItem(Value value, ReadableMap params) {
        this.value = value;
        this.params = params;
    }

    public Object encode(ValueConverter<String> encoder) {
        // Without params the encoded value itself is sent; with params the item becomes a
        // two-element array of the encoded value and the params.
        if (this.params == null) {
            return encoder.forward(value);
        }

        return Arguments.fromJavaArgs(new Object[]{encoder.forward(value), params});
    }
}
