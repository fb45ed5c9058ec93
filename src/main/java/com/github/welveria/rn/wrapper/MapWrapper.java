package com.github.welveria.rn.wrapper;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;

/**
 * Null-safe reader over a ReadableMap: an absent key and a null value both read as null (or the
 * given default).
 */
public class MapWrapper {
    protected final ReadableMap map;

    public MapWrapper(ReadableMap map) {
        this.map = map;
    }

    private boolean has(String key) {
        return map.hasKey(key) && !map.isNull(key);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    /**
     * A number is read as its text, e.g. 12.0 as "12".
     */
    public String getString(String key, String defaultValue) {
        if (!has(key)) {
            return defaultValue;
        }
        if (map.getType(key) == ReadableType.Number) {
            double d = map.getDouble(key);
            return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        return map.getString(key);
    }

    /**
     * Reads a number, or a string holding one; anything else reads as null.
     */
    public Long getLong(String key) {
        if (!has(key)) {
            return null;
        }
        ReadableType type = map.getType(key);
        if (type == ReadableType.Number) {
            return (long) map.getDouble(key);
        } else if (type == ReadableType.String) {
            try {
                return Long.valueOf(map.getString(key));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    public long getLong(String key, long defaultValue) {
        Long value = getLong(key);
        return value != null ? value : defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (!has(key) || map.getType(key) != ReadableType.Boolean) {
            return defaultValue;
        }
        return map.getBoolean(key);
    }

    public ReadableMap getReadableMap(String key) {
        return has(key) ? map.getMap(key) : null;
    }

    public MapWrapper getMap(String key) {
        ReadableMap m = getReadableMap(key);
        return m != null ? new MapWrapper(m) : null;
    }

    public ArrayWrapper getArray(String key) {
        ReadableArray a = has(key) ? map.getArray(key) : null;
        return a != null ? new ArrayWrapper(a) : null;
    }
}
