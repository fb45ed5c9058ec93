package com.mob.tools.c;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Stand-in for MobSDK: JSON writer. a(HashMap) answers the map (nested maps, lists and arrays
 * too) as JSON text.
 */
public class m {

    public String a(HashMap<String, Object> map) {
        return map == null ? "{}" : new JSONObject(map).toString();
    }
}
