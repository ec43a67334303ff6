/*
 * Checked failure from HttpClient. It carries the status code, -1 when none was read, and wraps an
 * IOException. getMessage appends the cause's text to the formatted message.
 */
package com.zalnenor.android.http;

import java.io.IOException;
import java.util.Locale;

public final class HttpException extends Exception {
    public int statusCode;

    public HttpException(final int statusCode, final String message, final IOException ex) {
        super(String.format(Locale.getDefault(), "HttpException: %d; %s", statusCode, message), ex);
        this.statusCode = statusCode;
    }

    @Override
    public final String getMessage() {
        return super.getMessage() + "\ncaused by: " + getCause().toString();
    }
}
