/*
 * Shared helpers: a request key built from method and path, used by the annotation adapter and the
 * interceptor, and an HMAC-SHA256 returned either raw or as lowercase hex.
 */
package de.cyreno.android.api.middleware;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Request;

class Util {
    static int createRequestHash(Request request) {
        // Only the method and the encoded path form the key, for example "GET~/items". Query
        // variants and parameters added later therefore keep the same key.
        return (request.method() + "~" + request.url().encodedPath()).hashCode();
    }

    static byte[] shaA256HMAC(final byte[] keyBytes, final byte[] data) throws NoSuchAlgorithmException, InvalidKeyException {
        final Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
        final SecretKeySpec secret_key = new SecretKeySpec(keyBytes, "HmacSHA256");
        sha256_HMAC.init(secret_key);

        return sha256_HMAC.doFinal(data);
    }

    static String hexSHA256HMAC(final byte[] keyBytes, final byte[] data) throws InvalidKeyException, NoSuchAlgorithmException {

        byte[] result = shaA256HMAC(keyBytes, data);

        // Convert raw bytes to Hex
        final StringBuilder hexString = new StringBuilder();
        for (byte b : result) {
            // Each byte becomes two lowercase hex digits; for example, 0x05 gives "105" and then
            // "05".
            hexString.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
        }

        return hexString.toString();
    }
}
