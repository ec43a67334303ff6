/*
 * Request middleware that adds a fixed map of headers to every request and passes responses
 * through untouched. HttpClient.create places it ahead of GzipHttpMiddleware when headers are
 * given.
 */
package com.zalnenor.android.http;

import androidx.annotation.NonNull;

import com.zalnenor.android.util.CaseInsensitiveHeaders;

import java.util.Map;

public final class HeaderMiddleware implements HttpMiddleware {
    private final Map<String, String> headers;

    public HeaderMiddleware(final @NonNull Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public final HttpResponse processResponse(HttpResponse response) {
        return response;
    }

    @Override
    public final HttpRequest processRequest(HttpRequest request) {
        // The header map is added into the request's own headers object when one exists, so that
        // object is changed in place.
        CaseInsensitiveHeaders newHeaders = request.headers == null ? new CaseInsensitiveHeaders() : request.headers;

        for (Map.Entry<String, String> entry : headers.entrySet()) {
            newHeaders.add(entry.getKey(), entry.getValue());
        }

        return new HttpRequest(request.method, request.uri, request.body, newHeaders);
    }
}
