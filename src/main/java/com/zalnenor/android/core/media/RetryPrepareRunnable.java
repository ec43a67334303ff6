package com.zalnenor.android.core.media;

import com.zalnenor.android.core.request.RequestResult;
import com.zalnenor.android.functional.Consumer2;

/**
 * Runnable that retries preparing the player's renderer.
 */
final class RetryPrepareRunnable implements Runnable {
    private final AdPlayer playback;
    private final RequestResult config;
    private final Consumer2 consumer;

    private RetryPrepareRunnable(AdPlayer playback, RequestResult config, Consumer2 consumer) {
        this.playback = playback;
        this.config = config;
        this.consumer = consumer;
    }

    /**
     * Binds player, config and consumer now; AdPlayer.retryPrepare is called only when run()
     * executes, so the retry can be scheduled, or dropped unrun.
     */
    public static Runnable create(AdPlayer p, RequestResult r, Consumer2 c) {
        return new RetryPrepareRunnable(p, r, c);
    }

    /**
     * Defers retryPrepare so it can run later, for example through a cancel token.
     */
    @Override
    public final void run() {
        // Prepare a new renderer
        AdPlayer.retryPrepare(this.playback, this.config, this.consumer);
    }
}
