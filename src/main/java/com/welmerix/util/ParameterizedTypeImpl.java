/*
 * Minimal ParameterizedType that hands back the raw class and argument array it was built with and
 * has no owner type. Gson reads it to choose how to deserialize.
 */
package com.welmerix.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

final class ParameterizedTypeImpl implements ParameterizedType {
    final Class raw;
    final Type[] args;

    ParameterizedTypeImpl(Class raw, Type[] args) {
        this.raw = raw;
        this.args = args;
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type[] getActualTypeArguments() {
        // Returns the stored array itself, so changes to it are visible to the caller that passed
        // it.
        return args;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
