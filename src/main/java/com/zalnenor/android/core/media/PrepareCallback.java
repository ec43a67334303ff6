package com.zalnenor.android.core.media;

import com.zalnenor.android.cancel.CancelToken;

/**
 * Runs once the MediaPlayer has been prepared.
 */
final class PrepareCallback implements Runnable {
    private final MediaPlayerPlayback playback;
    private final CancelToken callback;
    private final Runnable onReady;

    private PrepareCallback(MediaPlayerPlayback playback, CancelToken callback, Runnable onReady) {
        this.playback = playback;
        this.callback = callback;
        this.onReady = onReady;
    }

    public static Runnable create(MediaPlayerPlayback p, CancelToken c, Runnable r) {
        return new PrepareCallback(p, c, r);
    }

    /**
     * The swap must come before onReady so that errors raised during playback reach the event
     * sink.
     */
    @Override
    public final void run() {
        // Locals capture the fields once before the listener swap.
        final MediaPlayerPlayback p = this.playback;
        final CancelToken c = this.callback;
        final Runnable r = this.onReady;

        // Override the error listener to capture the playback errors
        p.mediaPlayer.setOnErrorListener(SecondaryErrorListener.create(p, c));

        // Raise the ready event
        r.run();
    }
}
