package com.dxl.utils.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the private com.dxl.utils library: MD5 digests through the JDK, as lower-case hex.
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
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = md5();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            return hex(digest.digest());
        } catch (IOException e) {
            MLog.e("MD5Utils", "getFileHash " + e);
            return null;
        }
    }

    /** MD5 of the text's UTF-8 bytes. */
    public String getStringHash(String text) {
        return hex(md5().digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8)));
    }

    /** MD5 of the text's UTF-8 bytes, 32 hex characters. */
    public static String MD5To32(String text) {
        return INSTANCE.getStringHash(text);
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
