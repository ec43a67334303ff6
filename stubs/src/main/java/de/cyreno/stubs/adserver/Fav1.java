// Stand-in for the ad server of the in-house ad library (com.zalnenor.android): its side of the FAV1
// protocol, as the library's FavInterceptor and SigningContext compute it. The key material is the
// library's client token (base64 of FavProtos.TokenProto), read the way ClientToken reads it.
package de.cyreno.stubs.adserver;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.zalnenor.proto.FavProtos.EncryptedPayload;
import com.zalnenor.proto.FavProtos.ResponseEnvelope;
import com.zalnenor.proto.FavProtos.SignedRequest;
import com.zalnenor.proto.FavProtos.TokenProto;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Fav1 {
    static final String CONTENT_TYPE = "application/x-fav1";

    private final String publisherId;
    private final String clientSecret;
    private final SecureRandom random = new SecureRandom();

    Fav1(String clientToken) throws InvalidProtocolBufferException {
        TokenProto token = TokenProto.parseFrom(Base64.getMimeDecoder().decode(clientToken));
        publisherId = token.getPublisherId();
        clientSecret = token.getClientSecret();
    }

    /**
     * Checks the Authorization header of a request and returns its decrypted body.
     *
     * @throws SecurityException if the request is not signed with the client token
     */
    byte[] openRequest(String method, String pathAndQuery, String authorization, byte[] body) throws Exception {
        if (authorization == null || !authorization.startsWith("fav1 ")) {
            throw new SecurityException("no fav1 authorization");
        }
        SignedRequest signed = SignedRequest.parseFrom(Base64.getDecoder().decode(authorization.substring(5)));
        if (!publisherId.equals(signed.getPublisherId())) {
            throw new SecurityException("unknown publisher " + signed.getPublisherId());
        }
        byte[] key = key(signed.getIv().toByteArray(), signed.getTimestamp());
        String canonical = String.join("\n", publisherId, method, Base64.getEncoder().encodeToString(body),
                CONTENT_TYPE, pathAndQuery);
        if (!MessageDigest.isEqual(hmac(key, canonical.getBytes(StandardCharsets.UTF_8)), signed.getSignature().toByteArray())) {
            throw new SecurityException("signature does not match");
        }
        if (body.length == 0) {
            return body;
        }
        EncryptedPayload payload = EncryptedPayload.parseFrom(body);
        byte[] iv = payload.getIv().toByteArray();
        return aes(Cipher.DECRYPT_MODE, key(iv, payload.getTimestamp()), iv, payload.getPayload().toByteArray());
    }

    /**
     * Encrypts and signs a response body into a ResponseEnvelope.
     */
    byte[] sealResponse(byte[] plain) throws GeneralSecurityException {
        byte[] nonce = new byte[16];
        random.nextBytes(nonce);
        long timestamp = System.currentTimeMillis();
        byte[] key = key(nonce, timestamp);
        byte[] payload = aes(Cipher.ENCRYPT_MODE, key, nonce, plain);
        return ResponseEnvelope.newBuilder()
                .setNonce(ByteString.copyFrom(nonce))
                .setTimestamp(timestamp)
                .setPayload(ByteString.copyFrom(payload))
                .setSignature(ByteString.copyFrom(hmac(key, payload)))
                .build().toByteArray();
    }

    /**
     * SHA-256 of secret, newline, IV, newline, decimal timestamp.
     */
    private byte[] key(byte[] iv, long timestamp) throws GeneralSecurityException {
        ByteArrayOutputStream input = new ByteArrayOutputStream();
        byte[] secret = clientSecret.getBytes(StandardCharsets.UTF_8);
        input.write(secret, 0, secret.length);
        input.write('\n');
        input.write(iv, 0, iv.length);
        input.write('\n');
        byte[] time = String.valueOf(timestamp).getBytes(StandardCharsets.UTF_8);
        input.write(time, 0, time.length);
        return MessageDigest.getInstance("SHA-256").digest(input.toByteArray());
    }

    private static byte[] hmac(byte[] key, byte[] message) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(message);
    }

    private static byte[] aes(int mode, byte[] key, byte[] iv, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
