package com.welmerix.util;

public class StringUtils2 {
    public static String nullToEmpty(String a) {
        if (a == null) {
            return "";
        } else {
            return a;
        }
    }
}
