// Stand-in for React Native's bridge (pure Java, no JNI): a map kept in Java, used where the real
// bridge would use a native map. Numbers are kept as doubles, as they come out of JS.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class JavaOnlyMap implements WritableMap {
    private final Map<String, Object> backing = new LinkedHashMap<>();

    @Override
    public boolean hasKey(String name) {
        return backing.containsKey(name);
    }

    @Override
    public boolean isNull(String name) {
        return backing.get(name) == null;
    }

    @Override
    public boolean getBoolean(String name) {
        return (Boolean) backing.get(name);
    }

    @Override
    public double getDouble(String name) {
        return ((Number) backing.get(name)).doubleValue();
    }

    @Override
    public int getInt(String name) {
        return ((Number) backing.get(name)).intValue();
    }

    @Override
    public String getString(String name) {
        return (String) backing.get(name);
    }

    @Override
    public ReadableArray getArray(String name) {
        return (ReadableArray) backing.get(name);
    }

    @Override
    public ReadableMap getMap(String name) {
        return (ReadableMap) backing.get(name);
    }

    @Override
    public ReadableType getType(String name) {
        return JavaOnlyArray.typeOf(backing.get(name));
    }

    @Override
    public Set<String> keySet() {
        return backing.keySet();
    }

    @Override
    public void putNull(String key) {
        backing.put(key, null);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        backing.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        backing.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        backing.put(key, (double) value);
    }

    @Override
    public void putString(String key, String value) {
        backing.put(key, value);
    }

    @Override
    public void putArray(String key, ReadableArray value) {
        backing.put(key, value);
    }

    @Override
    public void putMap(String key, ReadableMap value) {
        backing.put(key, value);
    }

    @Override
    public String toString() {
        return backing.toString();
    }
}
