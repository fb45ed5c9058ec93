package com.github.welveria.xchat.content;

/**
 * @class: ContentUtils
 */
public final class ContentUtils {
    /**
     * A number or numeric text as an int, e.g. 12.0 or "12" give 12; anything else gives the
     * default.
     */
    public static int toInt(Object value, int defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return (int) Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }
}
