/*
 * Adds gzip handling to the HTTP middleware chain. processRequest adds an Accept-Encoding: gzip
 * header. processResponse inflates the body when Content-Encoding is gzip, compared in lower case
 * so that "GZIP" also matches, and returns a new HttpResponse with the same status, URI and
 * headers. Any other response is returned unchanged.
 */
package com.zalnenor.android.http;

import com.zalnenor.android.functional.Optionals2;
import com.zalnenor.android.util.CaseInsensitiveHeaders;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public final class GzipHttpMiddleware implements HttpMiddleware {
    @Override
    public final HttpResponse processResponse(HttpResponse response) throws IOException {
        // The header value goes through LowerCaseMapper, and "" is the default, which never equals
        // "gzip".
        final Object encoding = Optionals2.mapOrDefault(response.headers.get("Content-Encoding"), LowerCaseMapper.getInstance(), "");

        if ("gzip".equals(encoding)) {
            final ByteArrayInputStream bais = new ByteArrayInputStream(response.body);
            final GZIPInputStream gzis = new GZIPInputStream(bais);
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            final byte[] buffer = new byte[1024];

            // Reads 1 KB chunks until read reports end of stream with -1, appending each chunk to
            // baos.
            for (int len; (len = gzis.read(buffer)) > 0; )
                baos.write(buffer, 0, len);

            gzis.close();
            baos.close();

            return new HttpResponse(response.statusCode, baos.toByteArray(), response.uri, response.headers);
        } else {
            return response;
        }
    }

    @Override
    public final HttpRequest processRequest(HttpRequest request) {
        // Adds to the request's existing headers object when there is one, so that object is
        // changed in place rather than replaced.
        CaseInsensitiveHeaders emptyHeaders = request.headers == null ? new CaseInsensitiveHeaders() : request.headers;
        emptyHeaders.add("Accept-Encoding", "gzip"); // Ask the server for a gzip-compressed response.
        return new HttpRequest(request.method, request.uri, request.body, emptyHeaders);
    }
}
