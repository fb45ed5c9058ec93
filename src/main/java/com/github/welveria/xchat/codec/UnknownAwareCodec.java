/*
 * Converts between name Values and strings, storing known names as they are and unknown ones
 * behind a fixed prefix so backward restores the right type.
 */
package com.github.welveria.xchat.codec;

import com.github.welveria.convert.Value;
import com.github.welveria.convert.ValueConverter;

public class UnknownAwareCodec implements ValueConverter<String> {
    // 未知名称以 "__UNKNOWN__:" 为前缀保存原值
    @Override
    public String forward(Value name) {
        if (name == null) {
            return null;
        }
        if (name.getClass() == KnownName.class) {
            return ((KnownName) name).value;
        }
        if (name.getClass() == UnknownName.class) {
            return "__UNKNOWN__:" + ((UnknownName) name).value;
        }

        // Any other Value subtype encodes as the bare prefix, which backward decodes to an
        // UnknownName whose value is empty.
        return "__UNKNOWN__:";
    }

    @Override
    public Value backward(String group) {
        if (group == null) {
            return null;
        }

        if (group.startsWith("__UNKNOWN__:")) {
            return UnknownName.of(group.substring("__UNKNOWN__:".length()));
        } else {
            return KnownName.of(group);
        }
    }
}
