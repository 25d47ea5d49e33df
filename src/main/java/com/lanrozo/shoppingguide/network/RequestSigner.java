package com.lanrozo.shoppingguide.network;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the parameters every API request sends: values encoded the protocol's way, plus time and sign.
 */
public class RequestSigner {

    /**
     * Appended to every signed string. Changing it changes every request's sign.
     */
    public static final String APP_KEY = "shopguide-app-key";

    /**
     * URL-safe Base64 of the value's UTF-8 bytes.
     */
    public static String encodeParam(String value) {
        // The '=' padding is kept. For example, "ab" becomes "YWI=". A null value throws.
        return Base64.getUrlEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The parameters as strings, with "time" (epoch seconds) and "sign" added.
     */
    public static Map<String, String> buildParams(Map<String, Object> params, Context context) {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // String.valueOf turns a null value into the text "null", and that text is also
            // signed.
            result.put(e.getKey(), String.valueOf(e.getValue()));
        }
        // A caller's "time" or "sign" key is overwritten. time is added before signing, so the
        // sign covers it.
        result.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        result.put("sign", sign(result));
        return result;
    }

    /**
     * Lower-case MD5 hex of the sorted key=value pairs (all but "sign") joined by '&', then the app key.
     */
    public static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap sorts keys as strings, so the HashMap's order does not matter. For example,
        // {time=5, r=x} signs "r=x&time=5" followed directly by the key, with no '&' before it.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getKey().equals("sign")) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        sb.append(APP_KEY);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Two hex digits per byte: 16 bytes of MD5 give 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
