package com.dxl.utils.utils;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

/**
 * Stand-in for the private com.dxl.utils library: RSA through the JDK (RSA/ECB/PKCS1Padding,
 * UTF-8 text, base64). Long texts go in blocks: keysize/8 - 11 plain bytes per encrypted block,
 * keysize/8 bytes per block to decrypt. Keys: base64 X509 (public) / PKCS8 (private), or the
 * .NET &lt;RSAKeyValue&gt; XML form. A failure is logged and answers null.
 */
public class Rsa {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /** Encrypts the UTF-8 text with a base64 X509 public key; answers base64. */
    public static String encryptDataFromStr(String data, String publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey)));
            byte[] plain = data.getBytes(StandardCharsets.UTF_8);
            int blockSize = keyBytes(key) - 11;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            for (int offset = 0; offset < plain.length; offset += blockSize) {
                out.write(cipher.doFinal(plain, offset, Math.min(blockSize, plain.length - offset)));
            }
            return java.util.Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception e) {
            MLog.e("Rsa", "encryptDataFromStr " + e);
            return null;
        }
    }

    /** Decrypts base64 text with a base64 PKCS8 private key; answers the UTF-8 text. */
    public static String decryptDataFromStr(String data, String privateKey) {
        PrivateKey key;
        try {
            key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey)));
        } catch (Exception e) {
            MLog.e("Rsa", "decryptDataFromStr " + e);
            return null;
        }
        return decryptDataFromStr(data, key);
    }

    /** Decrypts base64 text block by block (keysize/8 bytes each); answers the UTF-8 text. */
    public static String decryptDataFromStr(String data, PrivateKey privateKey) {
        try {
            byte[] encrypted = Base64.decode(data);
            int blockSize = keyBytes(privateKey);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            for (int offset = 0; offset < encrypted.length; offset += blockSize) {
                out.write(cipher.doFinal(encrypted, offset, Math.min(blockSize, encrypted.length - offset)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            MLog.e("Rsa", "decryptDataFromStr " + e);
            return null;
        }
    }

    /**
     * Reads a private key in the .NET form
     * &lt;RSAKeyValue&gt;&lt;Modulus/&gt;&lt;Exponent/&gt;&lt;P/&gt;&lt;Q/&gt;&lt;DP/&gt;&lt;DQ/&gt;&lt;InverseQ/&gt;&lt;D/&gt;&lt;/RSAKeyValue&gt;
     * (each value base64, big-endian unsigned).
     */
    public static PrivateKey decodePrivateKeyFromXml(String xml) {
        try {
            RSAPrivateCrtKeySpec spec = new RSAPrivateCrtKeySpec(
                    xmlNumber(xml, "Modulus"), xmlNumber(xml, "Exponent"), xmlNumber(xml, "D"),
                    xmlNumber(xml, "P"), xmlNumber(xml, "Q"), xmlNumber(xml, "DP"),
                    xmlNumber(xml, "DQ"), xmlNumber(xml, "InverseQ"));
            return KeyFactory.getInstance("RSA").generatePrivate(spec);
        } catch (Exception e) {
            MLog.e("Rsa", "decodePrivateKeyFromXml " + e);
            return null;
        }
    }

    /**
     * SHA1withRSA check of a base64 signature over the UTF-8 content with a base64 X509 public
     * key; false when the key or signature is unusable.
     */
    public static boolean doCheck(String content, String sign, String publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey)));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(key);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign));
        } catch (Exception e) {
            MLog.e("Rsa", "doCheck " + e);
            return false;
        }
    }

    private static int keyBytes(Key key) {
        return (((RSAKey) key).getModulus().bitLength() + 7) / 8;
    }

    private static BigInteger xmlNumber(String xml, String tag) {
        Matcher m = Pattern.compile("<" + tag + ">\\s*([^<]*?)\\s*</" + tag + ">").matcher(xml);
        if (!m.find()) {
            throw new IllegalArgumentException("RSAKeyValue without " + tag);
        }
        return new BigInteger(1, Base64.decode(m.group(1)));
    }
}
