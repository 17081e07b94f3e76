/*
 * Computes HMAC-SHA1 over the UTF-8 bytes of data and key, and hex-encodes the 20-byte digest.
 */
package com.selviro.lib.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hashes a password before it is sent: HMAC-SHA1 of data under key, as lower-case hex.
 */
public final class SecretUtil {

    private SecretUtil() {
    }

    public static String genHmacSha1(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] digest = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The mask keeps negative bytes in 0 to 255, so each byte gives two digits and the
                // result is always 40 characters.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            // HmacSHA1 is a standard algorithm, so a failure here becomes an unchecked error
            // rather than a return value.
            throw new IllegalStateException("HmacSHA1 unavailable", e);
        }
    }
}
