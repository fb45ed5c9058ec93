/*
 * Wraps a React bridge Promise and carries an incoming message's key, value, timestamp and sender.
 * Its resolve methods answer the caller with an array whose first element is a string, encoding
 * Value objects with the cipher given at construction. Each reject overload passes straight
 * through to the wrapped promise.
 */
package com.github.welveria.xchat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.github.welveria.convert.Value;
import com.github.welveria.convert.ValueConverter;

/**
 * Promise that resolves with an array of the encoded value.
 * <p>
 * <p>
 * resolve with format as [String, ReadableMap] or [String]
 * </p>
 */
public class ForwardingPromise implements Promise {
    public final String key;
    public final Value value;
    public final Long timestamp;
    public final String sender;

    private final Promise delegate;
    private ValueConverter<String> encoder;

    public ForwardingPromise(String key, Value value, Long timestamp, String sender, ValueConverter<String> encoder, Promise promise) {
        this.key = key;
        this.value = value;
        this.timestamp = timestamp;
        this.sender = sender;
        this.encoder = encoder;
        this.delegate = promise;
    }

    /**
     * Resolves with a two-element array of the encoded value and params; the one-argument overload
     * below resolves with the encoded value alone.
     */
    public void resolveEncoded(Value value, ReadableMap params) {
        delegate.resolve(Arguments.fromJavaArgs(new Object[]{
                encoder.forward(value),
                params
        }));
    }

    public void resolveEncoded(Value value) {
        delegate.resolve(Arguments.fromJavaArgs(new Object[]{
                encoder.forward(value)
        }));
    }

    @Override
    public void resolve(Object value) {
        // Each branch resolves a one-element array: null stays null, a String is passed as is, a
        // Value is encoded, and anything else becomes its toString(), so an Integer 5 resolves as
        // the string "5".
        if (value == null) {
            delegate.resolve(Arguments.fromJavaArgs(new Object[]{null}));
        } else {
            if (value instanceof String) {
                delegate.resolve(Arguments.fromJavaArgs(new Object[]{value}));
            } else if (value instanceof Value) {
                delegate.resolve(Arguments.fromJavaArgs(new Object[]{
                        this.encoder.forward((Value) value)
                }));
            } else {
                delegate.resolve(Arguments.fromJavaArgs(new Object[]{value.toString()}));
            }
        }
    }

    @Override
    public void reject(String code, String message) {
        // Rejections are forwarded unchanged, so the caller sees the original code, message and
        // throwable.
        delegate.reject(code, message);
    }

    @Override
    public void reject(String code, Throwable throwable) {
        delegate.reject(code, throwable);
    }

    @Override
    public void reject(String code, String message, Throwable throwable) {
        delegate.reject(code, message, throwable);
    }

    @Override
    public void reject(String s) {
        delegate.reject(s);
    }

    @Override
    public void reject(Throwable throwable) {
        delegate.reject(throwable);
    }
}
