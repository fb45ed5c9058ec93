/*
 * Returns the given string, or "" when it is null.
 */
package com.welmerix.util;

public class Strings {
    public static String nullToEmpty(String a) {
        if (a == null) {
            return "";
        } else {
            return a;
        }
    }
}
