/*
 * Deferred runnable that turns a MediaPlayer what/extra error pair into a MediaPlaybackException
 * and hands it to a given consumer. ErrorListener creates it while the player is preparing and
 * passes it to the cancel token, so the prepare caller's onError gets the error only when the
 * token runs it.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.error.MediaPlaybackException;

/**
 * Raises a playback error through the given error consumer.
 */
final class ErrorEventDispatcher implements Runnable {
    private final MediaPlayerPlayback playback;
    private final Consumer2 consumer;
    private final int what;
    private final int extra;

    private ErrorEventDispatcher(MediaPlayerPlayback playback, Consumer2 consumer, int what, int extra) {
        this.playback = playback;
        this.consumer = consumer;
        this.what = what;
        this.extra = extra;
    }

    public static Runnable create(MediaPlayerPlayback p, Consumer2 c, int w, int e) {
        return new ErrorEventDispatcher(p, c, w, e);
    }

    /**
     * The exception is built here rather than at creation, so sink.get() is read when the runnable
     * runs.
     */
    @Override
    public final void run() {
        // Raise the error
        this.consumer.accept(new MediaPlaybackException(this.what, this.extra, this.playback.sink.get(), this.playback.tag, this.playback.request.getTagResponse(), this.playback.request.vastDocument));
    }
}
