package com.dxl.utils.utils;

/**
 * Stand-in for the private com.dxl.utils library: one request parameter (name and value).
 */
public class MKeyValue {

    private final String key;
    private final String value;

    public MKeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
