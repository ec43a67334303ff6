/*
 * Holds the IV, the millisecond timestamp and the AES/HMAC key used for one exchange, where the
 * key is the SHA-256 of the client secret, IV and timestamp. The first constructor makes a random
 * 16-byte IV and takes the current time for outgoing requests; the second rebuilds a context from
 * values received in a response. deriveKey reads this.iv and this.timestamp, so both must be
 * assigned before it is called.
 */
package com.zalnenor.android.core.auth;

import com.google.protobuf.ByteString;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Very simple class that holds a context for signing.
 */
final class SigningContext {

    final byte[] iv;
    final long timestamp;
    final byte[] key;

    SigningContext(ClientToken clientToken)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        final byte[] iv = new byte[16];
        getSecureRandom().nextBytes(iv);
        this.iv = iv;
        this.timestamp = System.currentTimeMillis();
        this.key = deriveKey(clientToken.token.getClientSecret());
    }

    SigningContext(String clientSecret, ByteString iv, long timestamp)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        this.iv = iv.toByteArray();
        this.timestamp = timestamp;
        this.key = deriveKey(clientSecret);
    }

    private byte[] deriveKey(String clientSecret)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // The input layout is secret, newline, raw IV bytes, newline, decimal timestamp; a 1-byte
        // secret, a 16-byte IV and timestamp 1234 give 1 + 1 + 16 + 1 + 4 = 23 bytes.
        final byte[] sep = "\n".getBytes("UTF-8");
        final byte[] secret = clientSecret.getBytes("UTF-8");
        final byte[] timestamp = String.valueOf(this.timestamp).getBytes("UTF-8");
        final byte[] input = new byte[secret.length + timestamp.length + iv.length + sep.length * 2];

        final byte[][] fields = { secret, sep, iv, sep, timestamp };
        int outputIndex = 0;
        for (final byte[] field : fields) {
            for (byte aField : field) {
                input[outputIndex++] = aField;
            }
        }
        return CryptoUtils.sha256(input);
    }

    /**
     * A single SecureRandom is created lazily and shared, guarded by the class lock.
     */
    private static SecureRandom random;
    private static synchronized SecureRandom getSecureRandom() {
        if (random == null) {
            random = new SecureRandom();
        }
        return random;
    }
}
