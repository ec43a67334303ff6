/*
 * Logs each call's method and path, then its status and elapsed time, through Android's debug log
 * under one tag. Only the encoded path is written, not the query string, headers or body.
 */
package de.cyreno.android.api.middleware;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and the status and duration of its response (debug builds only).
 */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "CyrenoApi";

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Log.d(TAG, "--> " + request.method() + " " + request.url().encodedPath());
        Response response = chain.proceed(request);
        // The nanoTime difference divided by 1,000,000 gives whole milliseconds, e.g. 2,500,000 ns
        // shows as 2 ms; if proceed throws, no response line is logged.
        Log.d(TAG, "<-- " + response.code() + " " + request.url().encodedPath() + " (" + (System.nanoTime() - start) / 1000000 + " ms)");
        return response;
    }
}
