/*
 * Request value passed along the middleware chain; each middleware returns a new instance. A null
 * or empty body means nothing is written, and null headers mean none are set.
 */
package com.zalnenor.android.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.android.util.CaseInsensitiveHeaders;

import java.net.URI;

public final class HttpRequest {
    @NonNull
    public final HttpMethod method;
    @NonNull
    public final URI uri;
    @Nullable
    public final byte[] body;
    @Nullable
    public final CaseInsensitiveHeaders headers;

    public HttpRequest(final @NonNull HttpMethod method, final @NonNull URI uri, final @Nullable byte[] body, final @Nullable CaseInsensitiveHeaders headers) {
        this.method = method;
        this.uri = uri;
        this.body = body;
        this.headers = headers;
    }
}
