/*
 * Value holding a group name the codec treats as known; of builds one from the given string.
 */
package com.github.welveria.xchat.codec;

import com.github.welveria.convert.DefaultValue;

public class KnownName extends DefaultValue {
    public String value;

    public static KnownName of(String group) {
        KnownName name = new KnownName();
        name.value = group;

        return name;
    }
}
