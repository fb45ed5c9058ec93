package com.github.welveria.json;

import java.util.Map;
import java.util.Set;

/**
 * JSON object view; values read as Map, List, String, Number, Boolean or null.
 */
public interface JsonObject {
    Set<String> keys();

    Map<String, Object> toMap();

    Object get(String key);
}
