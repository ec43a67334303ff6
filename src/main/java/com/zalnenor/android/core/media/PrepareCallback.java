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
        // Override the error listener to capture the playback errors
        this.playback.mediaPlayer.setOnErrorListener(SecondaryErrorListener.create(this.playback, this.callback));

        // Raise the ready event
        this.onReady.run();
    }
}
