// Stand-in for the ad protocol's encoding and signature, which the code does not show: encode passes the text through as plain JSON, sign is an HMAC-SHA256 digest.
package com.quamedex.bases.ad;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Helpers for building ad requests: parameter signing, cache keys and quiet closing.
 */
public class AdHelper {

    /**
     * @return false when close threw
     */
    public static boolean closeQuietly(Closeable closeable) {
        // A null closeable counts as closed, so callers can pass fields that were never opened.
        if (closeable == null) {
            return true;
        }
        try {
            closeable.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Plain pass-through: the text is sent as it is.
     */
    public static String encode(String text) {
        return text;
    }

    /**
     * Puts the signature of all fields under "sig", the name the ad request uses.
     */
    public static void addSignature(Map<String, Object> params, String key) {
        // The signature is computed before sig is added, so it does not cover itself unless the
        // map already held a sig.
        params.put("sig", sign(params, key));
    }

    /**
     * HMAC-SHA256 with key over "name=value" pairs joined by '&' in the map's order; null values
     * are left out.
     */
    public static String sign(Map<String, Object> params, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(join(params).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            // Algorithm and key errors become unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    /**
     * MD5 hex of the url and the params, usable as a file name.
     */
    public static String buildCacheKey(String url, Map<String, Object> params) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // Empty params still give a key, computed over the url followed by '?'.
            return hex(md5.digest((url + "?" + join(params)).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Map order decides the text, so a LinkedHashMap or TreeMap gives a repeatable signature and
     * key; e.g. a=1, b=null, c=x joins as a=1&c=x.
     */
    private static String join(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // %02x on a byte gives two digits even for negative bytes, so an MD5 is always 32
            // characters.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
