package com.github.welveria.rn.wrapper;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;

/**
 * Null-safe reader over a ReadableArray: an index past the end and a null element both read as
 * null.
 */
public class ArrayWrapper {
    protected final ReadableArray array;
    protected final int count;

    public ArrayWrapper(ReadableArray array) {
        this.array = array;
        this.count = array.size();
    }

    private boolean has(int index) {
        return index < count && !array.isNull(index);
    }

    public int size() {
        return count;
    }

    public String getString(int index) {
        return array.getString(index);
    }

    public String getOptString(int index) {
        return has(index) ? array.getString(index) : null;
    }

    /**
     * Reads a number, or a string holding one.
     */
    public Long getLong(int index) {
        if (!has(index)) {
            return null;
        }
        if (array.getType(index) == ReadableType.Number) {
            return (long) array.getDouble(index);
        }
        try {
            return Long.valueOf(array.getString(index));
        } catch (RuntimeException e) {
            return null;
        }
    }

    public MapWrapper getMap(int index) {
        ReadableMap m = has(index) ? array.getMap(index) : null;
        return m != null ? new MapWrapper(m) : null;
    }
}
