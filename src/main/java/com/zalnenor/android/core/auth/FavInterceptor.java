/*
 * Wraps HTTP traffic in the "fav1" scheme, keyed by the client token's secret. For a request,
 * processRequest makes a fresh SigningContext and AES-CBC-encrypts a non-empty body into an
 * EncryptedPayload proto. buildAuthorization then HMACs a newline-joined canonical request and
 * sets "fav1 " plus a Base64 SignedRequest as the Authorization header. For a response,
 * processResponse acts only when the Content-Type is exactly application/x-fav1. It rebuilds the
 * context from the envelope's nonce and timestamp, checks the HMAC over the payload, and then
 * decrypts it. One derived key serves for both the HMAC and AES.
 */
package com.zalnenor.android.core.auth;

import android.text.TextUtils;
import android.util.Base64;

import com.zalnenor.proto.FavProtos.EncryptedPayload;
import com.zalnenor.proto.FavProtos.ResponseEnvelope;
import com.zalnenor.proto.FavProtos.SignedRequest;
import com.zalnenor.android.http.HttpMiddleware;
import com.zalnenor.android.http.HttpRequest;
import com.zalnenor.android.http.HttpResponse;
import com.zalnenor.android.util.CaseInsensitiveHeaders;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Middleware for FAV protocol.
 */
public final class FavInterceptor implements HttpMiddleware {

    /**
     * Supplies the publisher ID and client secret read on every request and response.
     */
    private final ClientToken clientToken;

    public FavInterceptor(final ClientToken clientToken) {
        this.clientToken = clientToken;
    }

    private SigningContext verifyResponse(final ResponseEnvelope response) throws FavException {
        try {
            // The envelope's nonce serves as the IV both in key derivation and in decryption, so
            // each response key depends on its nonce and timestamp.
            final SigningContext ctx = new SigningContext(
                    clientToken.token.getClientSecret(),
                    response.getNonce(),
                    response.getTimestamp()
            );
            final byte[] data = response.getPayload().toByteArray();
            final byte[] key = ctx.key;
            // The tag covers the still-encrypted payload, so the check runs before any decryption;
            // on a mismatch a FavException wrapping an AssertionError is thrown.
            final byte[] expected = CryptoUtils.hmacSha256(key, data);
            final byte[] actual = response.getSignature().toByteArray();
            if (!Arrays.equals(expected, actual)) {
                throw new FavException(new AssertionError("signatures do not match"));
            }
            return ctx;
        } catch (NoSuchAlgorithmException
                | InvalidKeyException
                | UnsupportedEncodingException e) {
            throw new FavException(e);
        }
    }

    private String buildAuthorization(SigningContext context, byte[] encryptedPayload, HttpRequest request)
            throws FavException {
        try {
            final String path;
            // The raw, still percent-encoded forms are used so that the signed path matches the
            // bytes sent; for example, path /v1/ads with query a=1 gives /v1/ads?a=1, and a null
            // or empty query adds no '?'.
            final String requestPath = request.uri.getRawPath();
            final String query = request.uri.getRawQuery();
            if (query != null && query.length() > 0) {
                path = requestPath + "?" + query;
            } else {
                path = requestPath;
            }

            // The line order is publisher ID, method, Base64 of the body, content type, then path;
            // the verifier must rebuild these same lines in the same order.
            final CanonicalRequest canonicalRequest = new CanonicalRequest(
                context,
                clientToken.token.getPublisherId(),
                request.method.name(),
                new String(Base64.encode(encryptedPayload, Base64.NO_WRAP), "UTF-8"),
                "application/x-fav1",
                path
            );

            final SignedRequest.Builder signedRequest = SignedRequest.newBuilder();
            signedRequest.setIv(ByteString.copyFrom(context.iv));
            final byte[] key = canonicalRequest.context.key;
            // The lines are joined with single newlines and no trailing newline.
            final byte[] message = TextUtils.join("\n", canonicalRequest.lines).getBytes("UTF-8");
            signedRequest.setSignature(ByteString.copyFrom(CryptoUtils.hmacSha256(key, message)));
            signedRequest.setPublisherId(clientToken.token.getPublisherId());
            signedRequest.setTimestamp(context.timestamp);

            final SignedRequest protoRequest = signedRequest.build();
            final byte[] signedRequestData = protoRequest.toByteArray();
            final byte[] base64Data = Base64.encode(signedRequestData, Base64.NO_WRAP);
            // Base64 output is ASCII only, so the platform default charset decodes it the same way
            // UTF-8 would.
            final String base64 = new String(base64Data);
            return "fav1 " + base64;
        } catch (NoSuchAlgorithmException
                | InvalidKeyException
                | UnsupportedEncodingException e) {
            throw new FavException(e);
        }
    }

    private static byte[] decrypt(SigningContext context, byte[] payload) throws FavException {
        try {
            final IvParameterSpec iv = new IvParameterSpec(context.iv);
            final SecretKeySpec skeySpec = new SecretKeySpec(context.key, "AES");
            // The key is a 32-byte SHA-256 digest, so this is AES-256; the 16-byte IV matches the
            // AES block size.
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            // A wrong key, a wrong IV or a corrupted ciphertext shows up as BadPaddingException or
            // IllegalBlockSizeException, both wrapped in FavException.
            return cipher.doFinal(payload);
        } catch (NoSuchAlgorithmException
                | NoSuchPaddingException
                | BadPaddingException
                | InvalidKeyException
                | InvalidAlgorithmParameterException
                | IllegalBlockSizeException e) {
            throw new FavException(e);
        }
    }

    /**
     * Uses the context's random IV, which processRequest also sends in the EncryptedPayload and
     * the SignedRequest.
     */
    private static byte[] encrypt(SigningContext context, byte[] payload) throws FavException {
        try {
            final IvParameterSpec iv = new IvParameterSpec(context.iv);
            final SecretKeySpec skeySpec = new SecretKeySpec(context.key, "AES");
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            return cipher.doFinal(payload);
        } catch (NoSuchAlgorithmException
                | InvalidKeyException
                | NoSuchPaddingException
                | InvalidAlgorithmParameterException
                | IllegalBlockSizeException
                | BadPaddingException e) {
            throw new FavException(e);
        }
    }

    @Override
    public HttpResponse processResponse(HttpResponse response) throws FavException {
        final String contentType = response.headers.get("Content-Type");
        // The comparison is exact, so a null header or one with parameters such as a charset
        // passes through unchanged.
        if (!"application/x-fav1".equals(contentType)) {
            return response;
        }
        try {
            final ResponseEnvelope responseEnvelope = ResponseEnvelope.parseFrom(response.body);
            final SigningContext context = verifyResponse(responseEnvelope);
            final byte[] encryptedPayload = responseEnvelope.getPayload().toByteArray();
            final byte[] payload = decrypt(context, encryptedPayload);
            // The original headers are reused, so Content-Type still reads application/x-fav1
            // while the body is now plaintext.
            return new HttpResponse(
                    response.statusCode,
                    payload,
                    response.uri,
                    response.headers
            );
        } catch (InvalidProtocolBufferException e) {
            throw new FavException(e);
        }
    }

    @Override
    public HttpRequest processRequest(HttpRequest request) throws FavException {
        // When the request already has headers, that same object is changed; Content-Type is set
        // even when the body is empty.
        final CaseInsensitiveHeaders headers = (request.headers != null)
                ? request.headers
                : new CaseInsensitiveHeaders();
        headers.set("Content-Type", "application/x-fav1");

        final byte[] requestBody = (request.body != null)
                ? request.body
                : new byte[0];
        try {
            final SigningContext context = new SigningContext(clientToken);
            byte[] body = requestBody;
            // An empty body is sent as zero bytes, and the signed body line is then the Base64 of
            // nothing, which is an empty string.
            if (requestBody.length > 0) {
                final byte[] encryptedPayload = encrypt(context, requestBody);
                final EncryptedPayload.Builder encPayload = EncryptedPayload.newBuilder();
                encPayload.setIv(ByteString.copyFrom(context.iv));
                encPayload.setPayload(ByteString.copyFrom(encryptedPayload));
                encPayload.setTimestamp(context.timestamp);
                final EncryptedPayload protoEncPayload = encPayload.build();
                body = protoEncPayload.toByteArray();
            }
            // The signature covers the serialized EncryptedPayload bytes, not the raw ciphertext.
            final String authValue = buildAuthorization(context, body, request);
            headers.set("Authorization", authValue);
            return new HttpRequest(
                    request.method,
                    request.uri,
                    body,
                    headers
            );
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new FavException(e);
        }
    }
}
