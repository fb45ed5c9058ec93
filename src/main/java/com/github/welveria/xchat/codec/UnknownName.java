/*
 * Value holding a name the codec marks as unknown; its value is the text after the prefix.
 */
package com.github.welveria.xchat.codec;

import com.github.welveria.convert.DefaultValue;

public class UnknownName extends DefaultValue {
    public String value;

    public static UnknownName of(String group) {
        UnknownName name = new UnknownName();
        name.value = group;

        return name;
    }
}
