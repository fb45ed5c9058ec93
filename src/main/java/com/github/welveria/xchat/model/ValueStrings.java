/*
 * Turns a Value into a readable string. Map holders print their value map and KnownName gives its
 * value field. Anything else, including null, goes through String.valueOf.
 */
package com.github.welveria.xchat.model;

import com.github.welveria.convert.MapHolder;
import com.github.welveria.convert.Value;
import com.github.welveria.xchat.codec.KnownName;

/**
 * @class: ValueStrings
 */
public final class ValueStrings {
    public static String toDisplayString(Value v) {
        String s;
        if (v instanceof MapHolder) {
            s = ((MapHolder) v).getValues().toString();
        } else if (v instanceof KnownName) {
            s = ((KnownName) v).value;
        } else {
            s = String.valueOf(v);
        }
        return s;
    }
}
