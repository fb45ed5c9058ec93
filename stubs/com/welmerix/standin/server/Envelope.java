/*
 * Stand-in for the app's backend server (not the real service): wraps each api reply in the
 * envelope its api type uses, with the data JSON RSA-encrypted in chunks.
 */
package com.welmerix.standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * 返回信封：
 * api、guwen 为 {errcode, errmsg, data}；java、cms、wechat、enterprise、trusteeship、manifest 为
 * {code, message, data}；contact 为 {code, msg, Contacts}；search 直接返回数据 JSON。
 * data 为数据 JSON 按 117 字节分段后逐段用公钥 RSA 加密的 base64 数组。
 */
final class Envelope {

    /** 与 App 持有的私钥成对的公钥（X.509，base64） */
    static final String PUBLIC_KEY =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCdaaGwWTWnubfeSy1lMCVBACbyaWt8BZ9/gsIWAg/wBhS98MCc3S6z+FuAKcUM"
            + "ENBMYMMGdgDChd6Og5M+ZUCaXEeq10wlrogp3VXnPM9qq0ld1hH3Yu8ixccpbtqmnQWQp5IpzhknMAYfsLqicmvFrRVS+siRcR"
            + "UJ9G98PkYTLwIDAQAB";

    /** RSA/ECB/PKCS1 1024 位密钥每段明文的上限 */
    static final int CHUNK_BYTES = 117;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    /** 业务失败：errcode/code 与提示文字；"1" 为登录过期 */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static PublicKey publicKey;

    private Envelope() {
    }

    /** 成功时的返回体；data 为 null 时 data 为空数组 */
    static String success(String prefix, Object data) {
        if ("search".equals(prefix)) {
            return GSON.toJson(data == null ? new LinkedHashMap<>() : data);
        }
        if ("contact".equals(prefix)) {
            return contact("OK", "", data == null ? "" : String.valueOf(data));
        }
        return wrap(prefix, isJava(prefix) ? "200" : "0", "", data == null ? new ArrayList<>() : encrypt(GSON.toJson(data)));
    }

    /** 失败时的返回体 */
    static String failure(String prefix, Fail fail) {
        if ("contact".equals(prefix)) {
            return contact(fail.code, fail.getMessage(), "");
        }
        return wrap(prefix, fail.code, fail.getMessage(), new ArrayList<>());
    }

    static boolean isJava(String prefix) {
        switch (prefix) {
            case "java":
            case "cms":
            case "wechat":
            case "enterprise":
            case "trusteeship":
            case "manifest":
                return true;
            default:
                return false;
        }
    }

    private static String wrap(String prefix, String code, String message, List<String> data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put(isJava(prefix) ? "code" : "errcode", code);
        body.put(isJava(prefix) ? "message" : "errmsg", message);
        body.put("data", data);
        return GSON.toJson(body);
    }

    private static String contact(String code, String msg, String contacts) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("Contacts", contacts);
        return GSON.toJson(body);
    }

    /** 按 UTF-8 不超过 117 字节切分（不拆开一个字符），逐段加密 */
    static List<String> encrypt(String json) {
        List<String> chunks = new ArrayList<>();
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey());
            for (String piece : split(json)) {
                byte[] sealed = cipher.doFinal(piece.getBytes(StandardCharsets.UTF_8));
                chunks.add(Base64.getEncoder().encodeToString(sealed));
            }
        } catch (Exception e) {
            throw new IllegalStateException("RSA encryption failed", e);
        }
        return chunks;
    }

    static List<String> split(String text) {
        List<String> pieces = new ArrayList<>();
        StringBuilder piece = new StringBuilder();
        int bytes = 0;
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            String ch = new String(Character.toChars(codePoint));
            int size = ch.getBytes(StandardCharsets.UTF_8).length;
            if (bytes + size > CHUNK_BYTES) {
                pieces.add(piece.toString());
                piece.setLength(0);
                bytes = 0;
            }
            piece.append(ch);
            bytes += size;
            i += Character.charCount(codePoint);
        }
        if (piece.length() > 0) {
            pieces.add(piece.toString());
        }
        return pieces;
    }

    private static synchronized PublicKey publicKey() throws Exception {
        if (publicKey == null) {
            byte[] der = Base64.getDecoder().decode(PUBLIC_KEY);
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        }
        return publicKey;
    }
}
