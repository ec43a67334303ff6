/*
 * Sends one HTTP request over HttpURLConnection, with the method, URI and middleware list fixed at
 * construction. execute wraps the body in an HttpRequest, runs processRequest on each middleware
 * in list order, sends the result and reads the whole response into memory. It then runs
 * processResponse in reverse list order, so the first middleware sees the request first and the
 * response last. I/O failures become HttpException carrying a status code when one can be read,
 * and an opened connection is always disconnected.
 */
package com.zalnenor.android.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.zalnenor.android.functional.Optionals2;
import com.zalnenor.android.util.CaseInsensitiveHeaders;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Lightweight HTTP client that passes requests and responses through a chain of middlewares.
 */
public class HttpClient {
    @NonNull
    //GET or POST
    private final HttpMethod method;
    @NonNull
    private final URI uri;

    @NonNull
    private final List<HttpMiddleware> middlewares;

    public HttpClient(final @NonNull HttpMethod method, final @NonNull URI uri, final @NonNull List<HttpMiddleware> middlewares) {
        this.method = Optionals2.requireNonNull(method);
        this.uri = Optionals2.requireNonNull(uri);
        this.middlewares = Optionals2.requireNonNull(middlewares);
    }

    /**
     * Status stays -1 and the message "" when there is no connection. If reading the status
     * throws, the code falls back to -1 while keeping any message already set. For a 404 reply,
     * this yields statusCode 404 with the server's message.
     */
    private static HttpException buildException(IOException ex, HttpURLConnection conn) {
        int statusCode;
        String statusMessage;

        statusCode = -1;
        statusMessage = "";

        if (conn != null) {
            try {
                statusCode = conn.getResponseCode();
                statusMessage = conn.getResponseMessage();
            } catch (IOException e) {
                statusCode = -1;
            }
        }

        return new HttpException(statusCode, statusMessage, ex);
    }

    private static HttpClient createDefault(final @NonNull HttpMethod method, final @NonNull URI uri) {
        return new HttpClient(method, uri, Collections.<HttpMiddleware>singletonList(new GzipHttpMiddleware()));
    }

    /**
     * A null map installs only gzip handling. Otherwise HeaderMiddleware runs first on the
     * request, and on the response GzipHttpMiddleware runs before it.
     */
    public static HttpClient create(final @NonNull HttpMethod method, final @NonNull URI uri, final @Nullable Map<String, String> headers) {
        if (headers == null) {
            return createDefault(method, uri);
        } else {
            return new HttpClient(method, uri, Arrays.<HttpMiddleware>asList(new HeaderMiddleware(headers), new GzipHttpMiddleware()));
        }
    }

    @WorkerThread
    public final HttpResponse execute(@Nullable byte[] data) throws HttpException {

        HttpURLConnection connection = null;

        try {
            // apply middlewares pre-processing
            HttpRequest httpRequest = new HttpRequest(method, uri, data, null);
            for (HttpMiddleware middleware : middlewares) {
                try {
                    httpRequest = middleware.processRequest(httpRequest);
                } catch (Exception ex) {
                    throw new HttpException(-1, "error in request middleware: " + middleware.getClass().getSimpleName(), new IOException(ex));
                }
            }

            // execute with the connection
            // An empty array is treated like no body, so no output stream is opened.
            boolean hasData = httpRequest.body != null && httpRequest.body.length > 0;
            // A MalformedURLException here is an IOException raised while connection is still
            // null, so it becomes an HttpException with status -1.
            connection = (HttpURLConnection) httpRequest.uri.toURL().openConnection();
            connection.setRequestMethod(httpRequest.method.name());
            connection.setInstanceFollowRedirects(true);

            connection.setDoInput(true);
            // Output is enabled only for a non-empty body, so a request without data never opens a
            // request stream.
            connection.setDoOutput(hasData);

            if (httpRequest.headers != null) {
                for (Map.Entry<String, List<String>> headerEntry : httpRequest.headers.map.entrySet()) {
                    for (String item : headerEntry.getValue()) {
                        connection.setRequestProperty(headerEntry.getKey(), item);
                    }
                }
            }
            connection.connect();

            if (hasData) {
                // The body is written after connect and before getInputStream, which is where the
                // response status gets read.
                connection.getOutputStream().write(httpRequest.body);
            }

            // For an error status, getInputStream throws an IOException, and buildException then
            // recovers the code from the connection.
            HttpResponse httpResponse;
            // read the response body
            final InputStream in = connection.getInputStream();

            final byte[] buffer = new byte[0x8000 << 4]; // 512k buffer
            int read;
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();

            while ((read = in.read(buffer, 0, buffer.length)) != -1) {
                baos.write(buffer, 0, read);
            }

            baos.flush();
            // Close input stream.
            in.close();

            // The URI is taken from connection.getURL(). A URISyntaxException from toURI goes to
            // the catch below.
            httpResponse = new HttpResponse(connection.getResponseCode(), baos.toByteArray(), connection.getURL().toURI(), new CaseInsensitiveHeaders(connection.getHeaderFields()));

            // apply middlewares post-processing in reverse order
            // a failing middleware aborts the request with an HttpException
            for (int index = middlewares.size() - 1; index >= 0; index--) {
                final HttpMiddleware middleware = middlewares.get(index);
                try {
                    httpResponse = middleware.processResponse(httpResponse);
                } catch (Exception ex) {
                    // HttpException does not extend IOException, so this exception skips both
                    // catch blocks and only the finally block runs before it reaches the caller.
                    throw new HttpException(-1, "error in response middleware: " + middleware.getClass().getSimpleName(), new IOException(ex));
                }
            }

            return httpResponse;

        } catch (IOException ex) {
            throw buildException(ex, connection);
        } catch (URISyntaxException ex) {
            // The syntax error is rewrapped as a MalformedURLException so that buildException
            // always receives an IOException.
            throw buildException(new MalformedURLException(ex.getMessage()), connection);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
