package com.dxl.utils.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Stand-in for the private com.dxl.utils library: money and number formatting.
 */
public class NumberUtils {

    /**
     * Formats an amount with two decimals, rounded half up; e.g. 12.5 gives "12.50".
     */
    public static String formatFloatNumber(double value) {
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(BigDecimal.valueOf(value));
    }

    /**
     * Rounds to two decimals, half up; e.g. 3.14159 gives 3.14.
     */
    public static double omit2DotAfterNumber(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Parses the text, then rounds to two decimals; empty or unparsable text gives 0.
     */
    public static double omit2DotAfterNumber(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return omit2DotAfterNumber(Double.parseDouble(value.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
