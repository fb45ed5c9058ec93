package com.dxl.utils.utils;

import java.util.regex.Pattern;

/**
 * Stand-in for the private com.dxl.utils library: input format checks.
 */
public class StringUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern NUM = Pattern.compile("^[0-9]+$");
    private static final Pattern NUM_AND_LETTER = Pattern.compile("^[A-Za-z0-9]+$");
    /** 中国大陆手机号: 11 digits starting 13-19. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9][0-9]{9}$");

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }

    /** Digits only. */
    public static boolean isNum(String text) {
        return text != null && NUM.matcher(text).matches();
    }

    /** Only digits and latin letters (no 中文, spaces or symbols). */
    public static boolean isNumAndLetter(String text) {
        return text != null && NUM_AND_LETTER.matcher(text).matches();
    }

    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text.trim()).matches();
    }
}
