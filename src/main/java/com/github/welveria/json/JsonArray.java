package com.github.welveria.json;

/**
 * JSON array view; elements read as Map, List, String, Number, Boolean or null.
 */
public interface JsonArray {
    int size();

    Object get(int idx);
}
