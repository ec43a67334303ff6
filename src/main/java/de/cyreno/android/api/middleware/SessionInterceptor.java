/*
 * Keeps a server session across requests. The session ID stored in a private SharedPreferences
 * file is sent as a sessionid cookie on each request, and any sessionid found in the response's
 * Set-Cookie headers replaces the stored one. The store is read for each request, so a session
 * saved from one response is used from the next request on.
 */
package de.cyreno.android.api.middleware;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import de.cyreno.android.api.ApiConfig;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import java8.util.Objects;
import java8.util.Optional;
import java8.util.stream.StreamSupport;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Steals the sessionid for storage and adds it, if present, to any received requests.
 * <p>
 * This is required for the user session in this API.
 */
public class SessionInterceptor implements Interceptor {
    /**
     * The lazy group plus the lookahead still captures the whole alphanumeric run, stopping at the
     * first other character. For example, "sessionid=ab12; Path=/" yields "ab12".
     */
    private static final Pattern SESSION_PATTERN = Pattern.compile("sessionid=([a-zA-Z0-9]+?)(?![a-zA-Z0-9])");

    private final ApiConfig config;

    public SessionInterceptor(ApiConfig config) {
        this.config = config;
    }


    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = setRequestSession(chain.request());

        Response response = chain.proceed(request);

        storeSession(response);

        return response;
    }

    private Request setRequestSession(Request request) {

        String sessionId = getSharedPreferences().getString("session", null);

        if (sessionId != null) {
            Request.Builder builder = request.newBuilder();
            // addHeader adds a separate Cookie header rather than merging into one already
            // present.
            builder.addHeader("Cookie", "sessionid=" + sessionId);
            request = builder.build();

            if (config.isDebug()) Log.v("SessionInterceptor", "setRequestSession: set session id");
        }

        return request;
    }

    private void storeSession(Response response) {

        // Find all cookie headers, match against session id and take the first match if present.
        Optional<String> sessionId = StreamSupport.stream(response.headers("Set-Cookie"))
                .map(s -> {
                    Matcher matcher = SESSION_PATTERN.matcher(s);
                    // Headers without a match map to null and are filtered out, so a response
                    // without one leaves the stored session untouched.
                    return matcher.find() ? matcher.group(1) : null;
                })
                .filter(Objects::nonNull)
                .findFirst();

        // store session identifier
        sessionId.ifPresent(id -> getSharedPreferences().edit().putString("session", id).apply());

        // Logs only that a session was stored, never its value.
        if (config.isDebug()) sessionId.ifPresent(s -> Log.d("SessionInterceptor", "storeSession: session stored"));
    }

    private SharedPreferences getSharedPreferences() {
        return config.getContext().getSharedPreferences("de.cyreno.api.session", Context.MODE_PRIVATE);
    }
}
