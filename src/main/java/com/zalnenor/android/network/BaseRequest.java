package com.zalnenor.android.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.protobuf.MessageLite;
import com.zalnenor.android.core.FeedAdManager;
import com.zalnenor.android.core.auth.ClientToken;
import com.zalnenor.android.core.auth.FavInterceptor;
import com.zalnenor.android.http.GzipHttpMiddleware;
import com.zalnenor.android.http.HttpClient;
import com.zalnenor.android.http.HttpException;
import com.zalnenor.android.http.HttpMethod;
import com.zalnenor.android.http.HttpMiddleware;

import java.net.URI;
import java.util.Arrays;

/**
 * A protobuf request to the ad server, signed and encrypted with FAV1; the response is verified and
 * decrypted before it is returned. FAV comes first, so responses are un-gzipped before FAV reads them.
 */
public final class BaseRequest {
    private final HttpMethod method;
    private final URI uri;
    @Nullable
    private final ClientToken clientToken;

    public BaseRequest(@NonNull HttpMethod method, @NonNull URI uri) {
        // The token is read from the manager once, at construction; later token changes do not
        // reach this request.
        this(method, uri, FeedAdManager.getInstance().clientToken);
    }

    public BaseRequest(@NonNull HttpMethod method, @NonNull URI uri, @Nullable ClientToken clientToken) {
        this.method = method;
        this.uri = uri;
        this.clientToken = clientToken;
    }

    /**
     * @return the decrypted response body
     */
    @WorkerThread
    public byte[] send(@NonNull MessageLite message) throws RequestException, HttpException {
        // Checked before any network work, so a missing token fails with RequestException and
        // nothing is sent.
        if (clientToken == null) {
            throw new RequestException("no client token");
        }
        // The serialized message is the request body. The returned bytes are the response body
        // after both middlewares have processed it.
        return new HttpClient(method, uri, Arrays.<HttpMiddleware>asList(new FavInterceptor(clientToken), new GzipHttpMiddleware()))
                .execute(message.toByteArray()).body;
    }
}
