/*
 * Before each request is sent, looks up the annotation types recorded for its method and path.
 * Depending on them, it appends the device UUID, the app ID and an HMAC signature as extra
 * parameters. GET requests get these as query parameters, and POST requests with a form body get
 * them as form fields; other requests keep their content. Requests with no recorded entry pass
 * through untouched. The signature covers the request's existing parameters plus the extra fields
 * gathered before it, so the order of steps in intercept matters.
 */
package de.cyreno.android.api.middleware;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import de.cyreno.android.api.ApiConfig;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Receives requests, analyzes them based on a stored mapping between {@link Request}s and {@link Annotation}s
 * and adds appropriate additional data (UUID, AppID, signature) according to the parameter annotations.
 */
public class CustomAnnotationProcessingInterceptor implements Interceptor {

    private final Map<Integer, Set<Class<? extends Annotation>>> annotationStore;
    private final ApiConfig config;

    public CustomAnnotationProcessingInterceptor(@NonNull final Map<Integer, Set<Class<? extends Annotation>>> annotationStore,
                                                 @NonNull final ApiConfig config) {
        this.annotationStore = annotationStore;
        this.config = config;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();

        // Null when nothing was registered under this method-and-path key.
        Set<Class<? extends Annotation>> annotations = annotationStore.get(Util.createRequestHash(request));

        if (annotations != null) {
            final List<Pair<String, String>> additionalFields = new ArrayList<>();

            if (annotations.contains(AddUUID.class)) {
                additionalFields.add(new Pair<>("device_uuid", config.getDeviceId().get()));
            }

            // the app id is added when requested or when a signature is requested
            if (annotations.contains(AddAppId.class) || annotations.contains(AddSignature.class)) {
                additionalFields.add(new Pair<>("app", config.getAppId()));
            }

            if (annotations.contains(AddSignature.class)) {
                // signature covers all previous fields and is added as last field
                additionalFields.add(new Pair<>("signature", createSignature(request, additionalFields)));
            }

            // The extra fields are appended in list order: device_uuid, app, then signature.
            request = addAdditionalFields(request, additionalFields);
        }

        return chain.proceed(request);
    }

    /**
     * Collects the parameters to sign into a map: query parameters for GET, form fields for a POST
     * with a FormBody, and nothing from other methods or bodies. The extra fields then overwrite
     * same-named entries, and for a repeated name only the last value is kept.
     */
    private String createSignature(Request request, List<Pair<String, String>> additionalFields) throws IOException {
        Map<String, String> signatureMap = new HashMap<>();

        if ("get".equalsIgnoreCase(request.method())) {
            for (int i = 0; i < request.url().querySize(); ++i) {
                signatureMap.put(request.url().queryParameterName(i), request.url().queryParameterValue(i));
            }
        } else if ("post".equalsIgnoreCase(request.method())) {
            RequestBody body = request.body();
            if (body instanceof FormBody) {
                FormBody formBody = (FormBody) body;
                for (int i = 0; i < formBody.size(); ++i) {
                    signatureMap.put(formBody.name(i), formBody.value(i));
                }
            }
        }

        for (Pair<String, String> item : additionalFields) {
            if (item.first != null && item.second != null) {
                signatureMap.put(item.first, item.second);
            }
        }

        // Values are joined with "~" in ascending key order, and the keys themselves are left out.
        // For example, {b=2, app=X, a=1} gives "1~X~2".
        String signedData = StreamSupport.stream(signatureMap.keySet())
                .sorted()
                .map(signatureMap::get)
                .collect(Collectors.joining("~"));

        Mac mac;
        String secret = config.getAppSecret();
        try {
            mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec secretKeySpec = new SecretKeySpec(secret.getBytes(), "HmacSHA256");
            mac.init(secretKeySpec);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            // A missing algorithm or an unusable key surfaces as an IOException, which fails the
            // call instead of sending the request.
            throw new IOException(e);
        }

        final byte[] hmacData = mac.doFinal(signedData.getBytes());

        // Convert raw bytes to Hex
        final StringBuilder hexString = new StringBuilder();
        for (byte b : hmacData) {
            // Adding 0x100 forces three hex digits, so dropping the first leaves a zero-padded
            // pair. For example, byte 0x0a gives "10a" and then "0a", and byte -1 gives "1ff" and
            // then "ff".
            hexString.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
        }

        return hexString.toString();
    }

    /**
     * Returns a rebuilt request with the fields appended. Methods other than GET and POST, and
     * POST bodies that are not a FormBody, come back with their content unchanged.
     */
    private Request addAdditionalFields(Request request, List<Pair<String, String>> additionalFields) {
        final Request.Builder builder = request.newBuilder();

        if ("get".equalsIgnoreCase(request.method())) {
            final HttpUrl.Builder urlBuilder = request.url().newBuilder();

            for (Pair<String, String> item : additionalFields) {
                // For GET, fields with a null value are kept as a bare query name, whereas the
                // form body below skips them.
                if (item.first != null) {
                    urlBuilder.addQueryParameter(item.first, item.second);
                }
            }
            builder.url(urlBuilder.build());
        } else if ("post".equalsIgnoreCase(request.method())) {
            final RequestBody body = request.body();
            if (body instanceof FormBody) {
                final FormBody formBody = (FormBody) body;
                final FormBody.Builder formBodyBuilder = new FormBody.Builder();

                for (int i = 0; i < formBody.size(); ++i) {
                    // Existing fields are copied in their already encoded form so they are not
                    // encoded a second time.
                    formBodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                }

                for (Pair<String, String> item : additionalFields) {
                    if (item.first != null && item.second != null) {
                        formBodyBuilder.add(item.first, item.second);
                    }
                }
                builder.post(formBodyBuilder.build());

            }
        }

        return builder.build();
    }


}
