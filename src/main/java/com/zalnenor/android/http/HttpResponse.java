/*
 * Mutable result built by HttpClient from the fully read stream; response middlewares may replace
 * it, for example with an inflated body.
 */
package com.zalnenor.android.http;

import com.zalnenor.android.util.CaseInsensitiveHeaders;

import java.net.URI;

public final class HttpResponse {
    public int statusCode;
    public byte[] body;
    public URI uri;
    public CaseInsensitiveHeaders headers;

    public HttpResponse(int statusCode, byte[] body, URI uri, CaseInsensitiveHeaders headers) {
        this.body = body;
        this.statusCode = statusCode;
        this.uri = uri;
        this.headers = headers;
    }
}
