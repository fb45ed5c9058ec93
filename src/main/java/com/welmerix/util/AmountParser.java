package com.welmerix.util;

import android.text.TextUtils;

/**
 * 金额字符串解析
 */
public class AmountParser {

    /**
     * 解析金额，null、空串或格式错误时返回 0
     */
    public static double parse(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return 0;
        }
        try {
            return Double.parseDouble(amount.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
