// Stand-in for React Native's bridge (pure Java, no JNI): builds the maps and arrays handed to JS.
package com.facebook.react.bridge;

import android.os.Bundle;

import java.lang.reflect.Array;
import java.util.List;

public class Arguments {
    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    /**
     * Only the kinds JS can take: null, Boolean, Integer, Double, Float, String, maps and arrays.
     * Anything else (a Long too) throws.
     */
    public static WritableArray fromJavaArgs(Object[] args) {
        WritableArray array = createArray();
        for (Object arg : args) {
            if (arg == null) {
                array.pushNull();
            } else if (arg instanceof Boolean) {
                array.pushBoolean((Boolean) arg);
            } else if (arg instanceof Integer) {
                array.pushInt((Integer) arg);
            } else if (arg instanceof Double || arg instanceof Float) {
                array.pushDouble(((Number) arg).doubleValue());
            } else if (arg instanceof String) {
                array.pushString((String) arg);
            } else if (arg instanceof ReadableMap) {
                array.pushMap((ReadableMap) arg);
            } else if (arg instanceof ReadableArray) {
                array.pushArray((ReadableArray) arg);
            } else {
                throw new RuntimeException("Cannot convert argument of type " + arg.getClass());
            }
        }
        return array;
    }

    public static WritableMap fromBundle(Bundle bundle) {
        WritableMap map = createMap();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value == null) {
                map.putNull(key);
            } else if (value.getClass().isArray()) {
                map.putArray(key, fromArray(value));
            } else if (value instanceof String) {
                map.putString(key, (String) value);
            } else if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Bundle) {
                map.putMap(key, fromBundle((Bundle) value));
            } else if (value instanceof List) {
                map.putArray(key, fromArray(((List<?>) value).toArray()));
            } else {
                throw new IllegalArgumentException("Could not convert " + value.getClass());
            }
        }
        return map;
    }

    /**
     * Arrays of strings, numbers, booleans or bundles.
     */
    public static WritableArray fromArray(Object array) {
        WritableArray out = createArray();
        for (int i = 0; i < Array.getLength(array); i++) {
            Object value = Array.get(array, i);
            if (value == null) {
                out.pushNull();
            } else if (value instanceof String) {
                out.pushString((String) value);
            } else if (value instanceof Number) {
                out.pushDouble(((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                out.pushBoolean((Boolean) value);
            } else if (value instanceof Bundle) {
                out.pushMap(fromBundle((Bundle) value));
            } else {
                throw new IllegalArgumentException("Unknown array type " + value.getClass());
            }
        }
        return out;
    }
}
