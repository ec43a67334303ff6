/*
 * Expands bracket tokens in a URI by applying a fixed list of transforms in order, each to the
 * previous one's output. One factory includes the event-based macros for playback; the other
 * includes only the event-free ones.
 */
package com.zalnenor.android.macro;

import androidx.annotation.NonNull;

import com.zalnenor.android.core.event.Event;
import com.zalnenor.android.functional.Supplier2;
import com.zalnenor.android.functional.ThrowingFunction;

import java.net.URI;
import java.util.Arrays;
import java.util.List;

public final class UrlMacros {
    private final List<ThrowingFunction<URI, URI>> macros;

    private UrlMacros(@NonNull List<ThrowingFunction<URI, URI>> macros) {
        this.macros = macros;
    }

    public static UrlMacros createWithPlayback(Event asset, Supplier2<String> bundleId, Supplier2<String> advertisingId) {
        // Order matters because values are URL-encoded. An encoded [BUNDLE_ID] reads
        // %5BBUNDLE_ID%5D, so such a token inside the click URL is expanded later by
        // BundleIdMacro.
        return new UrlMacros(Arrays.asList(
                new ErrorCodeMacro(asset),
                new ContentPlayheadMacro(asset),
                new CacheBustingMacro(),
                new AssetUriMacro(asset),
                new TimestampMacro(),
                new BundleIdMacro(bundleId),
                new AdvertisingIdMacro(advertisingId))
        );
    }

    public static UrlMacros createWithoutPlayback(Supplier2<String> bundleId, Supplier2<String> advertisingId) {
        return new UrlMacros(Arrays.asList(
                new CacheBustingMacro(),
                new TimestampMacro(),
                new BundleIdMacro(bundleId),
                new AdvertisingIdMacro(advertisingId))
        );
    }

    public final URI expand(@NonNull URI uri) {
        for (ThrowingFunction<URI, URI> macro : macros) {
            // Later transforms still run after one fails.
            try {
                uri = macro.apply(uri);
            } catch (Throwable ignored) {
                // A failing macro leaves the uri unchanged
            }
        }

        return uri;
    }
}
