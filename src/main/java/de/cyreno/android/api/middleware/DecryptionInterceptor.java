/*
 * Asks the server for encrypted responses and, when one arrives, replaces it with a plain-text
 * response holding the decrypted bytes. decryptResponse parses the JSON envelope and derives an
 * AES key by hashing the app ID, the app secret and the IV text. It then decrypts the payload with
 * AES-CBC and checks the HMAC-SHA256 of the plaintext, keyed with the same derived key, against
 * the sent signature. Each failure along the way is raised as an IOException wrapping a
 * SecurityException, so the call fails rather than yielding partial data.
 */
package de.cyreno.android.api.middleware;

import android.util.Base64;

import androidx.annotation.NonNull;

import de.cyreno.android.api.ApiConfig;
import de.cyreno.android.api.json.ConfiguredObjectMapper;

import java.io.IOException;
import java.net.ProtocolException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Requests encrypted responses and decrypts them with the configured application ID and secret.
 * The response needs to be of content type "application/x-cfencenv1" and its body a JSON object with three fields:
 * <ul>
 * <li>iv: base 64 encoded initialization vector
 * <li>payload: base 64 encoded encrypted payload
 * <li>signature: hex string of the hmac signature (hmac_sha256(decrypted_payload))
 * </ul>
 *
 * AES key generation:
 *   take string: APPID + "\n" + APPSECRET + "\n" + base64(IV)
 *   sha256 hash it
 *   use this as AES key to decode the payload - mode: CBC, padding: PKCS#7
 */
public class DecryptionInterceptor implements Interceptor {
    private final ApiConfig config;

    public DecryptionInterceptor(ApiConfig config) {
        this.config = config;
    }


    /**
     * Jackson maps this from the envelope JSON, and the shared mapper ignores any extra
     * properties.
     */
    public static class EncryptedMessage {
        public String iv;
        public String payload;
        public String signature;
    }

    private Response decryptResponse(Response response) throws IOException {
        ResponseBody body = response.body();

        try {
            if (body == null) {
                throw wrapError(new SecurityException("cannot decrypt empty body"));
            }

            EncryptedMessage msg;
            try {
                // Reading the byte stream consumes the body, which is why the returned response
                // needs a new body.
                msg = ConfiguredObjectMapper.getInstance().readValue(body.byteStream(), EncryptedMessage.class);
            } catch (Exception e) {
                throw wrapError(new SecurityException(e));
            }
            if (msg==null || msg.iv==null || msg.payload==null || msg.signature==null) {
                throw wrapError(new SecurityException("Initial deserialization failed"));
            }

            byte[] iv;
            byte[] encrypted;
            try {
                iv = Base64.decode(msg.iv, Base64.NO_WRAP);
                encrypted = Base64.decode(msg.payload, Base64.NO_WRAP);
            } catch (Exception e) {
                throw wrapError(new SecurityException("could not decode", e));
            }

            // The key source uses the IV exactly as sent in base64, not its decoded bytes.
            byte[] keySource = (config.getAppId() + "\n" + config.getAppSecret() + "\n" + msg.iv).getBytes();
            byte[] keyBytes;
            try {
                // SHA-256 yields 32 bytes, so the AES key is 256 bits long.
                keyBytes = MessageDigest.getInstance("SHA-256").digest(keySource);
            } catch (NoSuchAlgorithmException e) {
                throw wrapError(new SecurityException("Unsupported algorithm", e));
            }

            if (iv == null) {
                throw wrapError(new SecurityException("IV is null"));
            }
            if (keyBytes == null) {
                throw wrapError(new SecurityException("Key is null"));
            }

            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            SecretKeySpec aesKey = new SecretKeySpec(keyBytes, "AES");

            byte[] decrypted;
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                cipher.init(Cipher.DECRYPT_MODE, aesKey, ivSpec);
                decrypted = cipher.doFinal(encrypted);
            } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                throw wrapError(new SecurityException("Unsupported Cipher", e));
            } catch (InvalidAlgorithmParameterException | InvalidKeyException e) {
                throw wrapError(new SecurityException("Invalid key or algorithm", e));
            } catch (BadPaddingException | IllegalBlockSizeException e) {
                throw wrapError(new SecurityException("Decryption failed", e));
            } catch (Throwable e) {
                throw wrapError(new SecurityException(e));
            }

            try {
                // Util produces lowercase hex, so an uppercase hex signature in the envelope does
                // not match.
                String mySignature = Util.hexSHA256HMAC(keyBytes, decrypted);
                if (!msg.signature.equals(mySignature)) {
                    throw wrapError(new SecurityException("Signatures do not match"));
                }
            } catch (InvalidKeyException | NoSuchAlgorithmException e) {
                throw wrapError(new SecurityException("Signature generation failed", e));
            }


            Response.Builder builder = response.newBuilder();
            // header() replaces the encrypted content type, and the new body is the decrypted
            // bytes held in memory.
            builder.header("Content-Type", "text/plain");
            builder.body(ResponseBody.create(MediaType.parse("text/plain"), decrypted));

            return builder.build();
        } finally {
            // Runs on success and failure alike, closing the original response; the returned
            // response carries its own in-memory body.
            response.close();
        }
    }

    /**
     * Wraps the cause in an IOException, the checked type that okhttp interceptors may throw.
     */
    private IOException wrapError(Throwable error) {
        return new IOException(error);
    }

    @Override
    public Response intercept(@NonNull final Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        // addHeader appends, so any Accept value set earlier stays alongside this one.
        builder.addHeader("Accept", "application/x-cfencenv1");

        Response response = chain.proceed(builder.build());
        final String contentType = response.header("Content-Type");

        // Only an exact header value triggers decryption; the same type with a parameter such as a
        // charset is returned as it is.
        if ("application/x-cfencenv1".equals(contentType)) {
            try {
                return decryptResponse(response);
            } catch (SecurityException e) {
                ProtocolException error = new ProtocolException();
                error.initCause(e);
                throw error;
            }
        } else {
            // Responses of any other content type are returned undecrypted and unchecked.
            return response;
        }
    }
}
