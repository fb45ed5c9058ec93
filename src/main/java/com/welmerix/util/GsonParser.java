/*
 * Parses JSON with Gson into a type built at runtime. fromJson2 creates a ParameterizedType whose
 * raw type and single argument are both c.
 */
package com.welmerix.util;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Json工具类(泛型)
 *
 */
public class GsonParser<T> {

    public T fromJson2(String json, Class c) {
        Gson gson = new Gson();

        // A new Gson is made on each call, and the result is returned as T without a check.
        return gson.fromJson(json, makeParameterizedType(c, c));

    }

    static ParameterizedType makeParameterizedType(Class raw, Type... args) {
        return new ParameterizedTypeImpl(raw, args);
    }
}
