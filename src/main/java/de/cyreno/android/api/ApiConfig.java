/*
 * Holds the settings the API layer needs, built through the nested Builder: base URL, app-wide
 * context, cache directory, device id supplier, app id and secret, app name header, version and a
 * debug flag. Callers chain the setters and finish with build(), which hands the values to a
 * private constructor; the resulting object is read-only.
 */
package de.cyreno.android.api;

import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.io.File;

import java8.util.function.Supplier;

public class ApiConfig {

    /**
     * Fluent builder; every setter returns this so calls can be chained. Fields start as null, 0
     * or false and keep that value unless set.
     */
    public static class Builder {
        private Context context;

        private String appId;
        private String appSecret;
        private String appNameHeader;
        private String appVersion;

        private int cacheSize;
        private File cacheDir;

        private boolean debug;
        /**
         * Kept as a Supplier, so the id is produced whenever a consumer calls get(), not when the
         * config is built.
         */
        private Supplier<String> deviceId;

        private String baseUrl;

        public Builder setCacheSize(@IntRange(from = 0) final int cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        public Builder setCacheDir(@NonNull final File cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public Builder setDeviceId(@NonNull final Supplier<String> deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setAppId(@NonNull final String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppSecret(@NonNull final String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder setDebug(final boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setContext(@NonNull final Context context) {
            this.context = context;
            return this;
        }

        public Builder setAppNameHeader(String appNameHeader) {
            this.appNameHeader = appNameHeader;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public ApiConfig build() {
            return new ApiConfig(context, baseUrl, cacheSize, cacheDir, deviceId, appId, appSecret, appNameHeader, appVersion, debug);
        }
    }

    @NonNull
    private final Context context;
    @NonNull
    private final String baseUrl;
    @NonNull
    private final File cacheDir;
    @NonNull
    private final Supplier<String> deviceId;
    @NonNull
    private final String appId;
    @NonNull
    private final String appSecret;
    @NonNull
    private final String appNameHeader;
    @NonNull
    private final String appVersion;
    private final boolean debug;

    /**
     * Private, so instances come only from Builder.build().
     */
    private ApiConfig(@NonNull final Context context,
                      @NonNull final String baseUrl,
                      @IntRange(from = 0) final int cacheSize,
                      @NonNull final File cacheDir,
                      @NonNull final Supplier<String> deviceId,
                      @NonNull final String appId,
                      @NonNull final String appSecret,
                      @NonNull final String appNameHeader,
                      @NonNull final String appVersion,
                      final boolean debug) {
        // Stores the application context instead of the one passed in, so holding the config does
        // not keep an Activity or other short-lived context alive.
        this.context = context.getApplicationContext();
        this.baseUrl = baseUrl;
        this.cacheDir = cacheDir;
        this.deviceId = deviceId;
        this.appId = appId;
        this.appSecret = appSecret;
        this.appNameHeader = appNameHeader;
        this.appVersion = appVersion;
        this.debug = debug;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    @NonNull
    public File getCacheDir() {
        return cacheDir;
    }

    /**
     * Returns the supplier itself; call get() on it each time the id is needed.
     */
    @NonNull
    public Supplier<String> getDeviceId() {
        return deviceId;
    }

    @NonNull
    public String getAppId() {
        return appId;
    }

    @NonNull
    public String getAppSecret() {
        return appSecret;
    }

    /**
     * False when setDebug was never called.
     */
    public boolean isDebug() {
        return debug;
    }

    @NonNull
    public String getAppNameHeader() {
        return appNameHeader;
    }

    @NonNull
    public String getAppVersion() {
        return appVersion;
    }

    @NonNull
    public String getBaseUrl() {
        return baseUrl;
    }
}
