/*
 * Adds client identification headers to each outgoing request: the platform release, the app name
 * and version, the app ID, and a flag for debug builds.
 */
package de.cyreno.android.api.middleware;

import android.os.Build;

import androidx.annotation.NonNull;

import de.cyreno.android.api.ApiConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * This interceptor sets some required header fields.
 */
public class HeaderInterceptor implements Interceptor {
    private final ApiConfig config;

    public HeaderInterceptor(ApiConfig config) {
        this.config = config;
    }


    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        builder.addHeader("CF-Client-Type", "android/" + Build.VERSION.RELEASE);
        // For an app name header "Demo" and version "2.1", the value is "Demo/2.1".
        builder.addHeader("CF-Application", String.format("%s/%s", config.getAppNameHeader(), config.getAppVersion()));
        builder.addHeader("CF-Client-ID", config.getAppId());
        // Outside debug the header is left out entirely rather than sent as false.
        if (config.isDebug()) builder.addHeader("CF-Is-Dev-Application", "true");

        Request request = builder.build();
        return chain.proceed(request);
    }
}
