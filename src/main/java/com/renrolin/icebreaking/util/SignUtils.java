/*
 * Builds request signatures: parameters are sorted by key and joined into one query-style string,
 * that string goes through HMAC-SHA256, and the digest comes back as hex. signParams feeds sign,
 * which also accepts a prebuilt string.
 */
package com.renrolin.icebreaking.util;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signature: HmacSHA256 (lowercase hex) of "k1=v1&k2=v2..." with the keys sorted and
 * null values dropped, the same string LoginClient builds for the login body.
 */
public class SignUtils {

    /**
     * The key comes from a system property, with a built-in default when it is unset.
     */
    private static String signKey() {
        return System.getProperty("icebreaking.signKey", "icebreaking-sign-key");
    }

    public static String signParams(HashMap<String, Object> params) {
        // TreeMap orders keys by natural String order, so {b=2, a=1, c=null} joins to "a=1&b=2";
        // values are appended via toString, unencoded.
        TreeMap<String, Object> sorted = new TreeMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                sorted.put(entry.getKey(), entry.getValue());
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : sorted.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sign(sb.toString());
    }

    public static String sign(String str) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signKey().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] hash = mac.doFinal(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // Masking and "%02x" give two digits per byte, so the result is always 64
                // characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Crypto failures surface as an unchecked exception, never a null result.
            throw new IllegalStateException(e);
        }
    }
}
