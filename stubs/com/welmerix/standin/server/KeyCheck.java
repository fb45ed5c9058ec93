/*
 * Stand-in for the app's backend server (not the real service): a by-hand check that the app's
 * private key (the .NET XML form) decrypts a reply of this server.
 */
package com.welmerix.standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.RSAPrivateKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * 用法：curl -s -d … {server}/api/base_GetAppInfo | java -cp … com.welmerix.standin.server.KeyCheck KEY
 * KEY 为私钥 XML（&lt;RSAKeyValue&gt;…），或含 PRIVATE_XML=… 一行的文件；输出逐段解密后拼接的 data。
 */
public final class KeyCheck {

    private KeyCheck() {
    }

    public static void main(String[] args) throws Exception {
        String key = args[0];
        if (new File(key).isFile()) {
            for (String line : Files.readAllLines(new File(key).toPath(), StandardCharsets.UTF_8)) {
                if (line.startsWith("PRIVATE_XML=")) {
                    key = line.substring("PRIVATE_XML=".length());
                }
            }
        }
        String reply = new String(HttpCall.readAll(System.in), StandardCharsets.UTF_8);
        JsonObject envelope = JsonParser.parseString(reply).getAsJsonObject();
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey(key));
        StringBuilder data = new StringBuilder();
        for (JsonElement chunk : envelope.getAsJsonArray("data")) {
            data.append(new String(cipher.doFinal(Base64.getDecoder().decode(chunk.getAsString())), StandardCharsets.UTF_8));
        }
        System.out.println(data);
    }

    static PrivateKey privateKey(String xml) throws Exception {
        RSAPrivateKeySpec spec = new RSAPrivateKeySpec(element(xml, "Modulus"), element(xml, "D"));
        return KeyFactory.getInstance("RSA").generatePrivate(spec);
    }

    private static BigInteger element(String xml, String name) {
        int start = xml.indexOf("<" + name + ">") + name.length() + 2;
        String text = xml.substring(start, xml.indexOf("</" + name + ">", start)).trim();
        return new BigInteger(1, Base64.getDecoder().decode(text));
    }
}
