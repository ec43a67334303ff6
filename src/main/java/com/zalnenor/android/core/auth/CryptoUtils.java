/*
 * Static helpers that return a 32-byte SHA-256 digest and a 32-byte HMAC-SHA256 tag.
 * SigningContext uses the digest to derive keys, and FavInterceptor uses the HMAC to sign requests
 * and to check the signatures on responses.
 */
package com.zalnenor.android.core.auth;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class CryptoUtils {

    private static final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

    static byte[] sha256(final byte[] input) throws NoSuchAlgorithmException {
        final MessageDigest digest = MessageDigest.getInstance("SHA-256");
        final byte[] result = digest.digest(input);
        return result;
    }

    static byte[] hmacSha256(final byte[] key, final byte[] message)
            throws InvalidKeyException, NoSuchAlgorithmException {
        final SecretKeySpec signingKey = new SecretKeySpec(key, "HmacSHA256");
        // A new Mac is created for each call, so no instance is shared between threads.
        final Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(signingKey);
        return mac.doFinal(message);
    }
}
