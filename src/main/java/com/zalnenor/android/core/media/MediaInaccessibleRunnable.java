package com.zalnenor.android.core.media;

import com.zalnenor.android.core.request.RequestResult;
import com.zalnenor.android.functional.Supplier2;

/**
 * Runnable that reports the player's media as inaccessible.
 */
final class MediaInaccessibleRunnable implements Runnable {
    private final AdPlayer playback;
    private final Supplier2 supplier;
    private final String sourceUrl;
    private final RequestResult config;

    private MediaInaccessibleRunnable(AdPlayer playback, Supplier2 supplier, String sourceUrl, RequestResult config) {
        this.playback = playback;
        this.supplier = supplier;
        this.sourceUrl = sourceUrl;
        this.config = config;
    }

    /**
     * Holds references to all four arguments; AdPlayer.onMediaInaccessible is called only when
     * run() executes, on whichever thread runs it, not at creation.
     */
    public static Runnable create(AdPlayer p, Supplier2 s, String m, RequestResult r) {
        return new MediaInaccessibleRunnable(p, s, m, r);
    }

    /**
     * Reports the media as inaccessible.
     */
    @Override
    public final void run() {
        // Release the renderer and report the media error
        AdPlayer.onMediaInaccessible(this.playback, this.supplier, this.sourceUrl, this.config);
    }
}
