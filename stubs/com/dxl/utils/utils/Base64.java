package com.dxl.utils.utils;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the private com.dxl.utils library: Base64 through the JDK (line breaks allowed).
 */
public class Base64 {

    public static byte[] decode(String text) {
        return java.util.Base64.getMimeDecoder().decode(text.getBytes(StandardCharsets.US_ASCII));
    }
}
