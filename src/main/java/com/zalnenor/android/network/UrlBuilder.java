package com.zalnenor.android.network;

import com.zalnenor.android.core.FeedAdManager;

import java.net.URI;

/**
 * Builds ad server URIs from the configured environment (the server's base URI).
 */
public final class UrlBuilder {
    /**
     * URI.resolve rules apply: a path with a leading slash replaces the base path.
     */
    public static URI buildUri(String path) {
        return FeedAdManager.getInstance().environment.resolve(path);
    }
}
