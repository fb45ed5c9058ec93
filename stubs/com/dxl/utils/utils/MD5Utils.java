package com.dxl.utils.utils;

import org.xutils.common.util.MD5;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the private com.dxl.utils library: MD5 digests through xUtils 3's MD5, as
 * lower-case hex.
 */
public class MD5Utils {

    private static final MD5Utils INSTANCE = new MD5Utils();

    public static MD5Utils getInstance() {
        return INSTANCE;
    }

    /** MD5 of the file's bytes; null when it cannot be read. */
    public String getFileHash(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return MD5.md5(file);
        } catch (IOException e) {
            MLog.e("MD5Utils", "getFileHash " + e);
            return null;
        }
    }

    /** MD5 of the text's UTF-8 bytes. */
    public String getStringHash(String text) {
        return MD5.md5(String.valueOf(text));
    }

    /** MD5 of the text's UTF-8 bytes, 32 hex characters. */
    public static String MD5To32(String text) {
        return INSTANCE.getStringHash(text);
    }
}
