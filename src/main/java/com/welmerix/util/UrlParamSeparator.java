/*
 * Picks the character to put before a new query parameter on a url. It returns "?" when there is
 * no "?", "&" when a parameter already follows it, and "" otherwise.
 */
package com.welmerix.util;

import android.text.TextUtils;

public class UrlParamSeparator {
    private static String SEPARATOR = "&";

    /**
     * 获取一个url的分割符
     * @param url  url
     * @return 是 : & ,  否 ?
     */
    public static String getUrlSeparator(String url) {
        String s = "";
        if (!url.contains("?")) {
            s += "?";
        } else {
            int start = TextUtils.indexOf(url, "?");
            // The last character is excluded from the checked text, so "x?k=v" gives "&", while
            // "x?" and "x?k=" give "".
            int end = url.length() - 1;
            if (end > start) {
                String content = url.substring(start, end);

                //判断content中是没有最少一个参数的
                if (content.contains("=")) {
                    s += SEPARATOR;
                }
            }
        }
        return s;
    }
}
