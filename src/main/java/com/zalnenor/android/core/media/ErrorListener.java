/*
 * Error handler that prepare installs while the MediaPlayer is still preparing; each error is
 * wrapped in an ErrorEventDispatcher and run through the cancel token, so it reaches the onError
 * consumer given to prepare. PrepareCallback swaps it for SecondaryErrorListener once preparation
 * succeeds.
 */
package com.zalnenor.android.core.media;

import android.media.MediaPlayer;

import com.zalnenor.android.cancel.CancelToken;
import com.zalnenor.android.functional.Consumer2;

/**
 * MediaPlayer's onError handler used while preparing.
 */
final class ErrorListener implements MediaPlayer.OnErrorListener {
    private final MediaPlayerPlayback playback;
    private final CancelToken callback;
    private final Consumer2 errorConsumer;

    private ErrorListener(MediaPlayerPlayback playback, CancelToken callback, Consumer2 errorConsumer) {
        this.playback = playback;
        this.callback = callback;
        this.errorConsumer = errorConsumer;
    }

    public static MediaPlayer.OnErrorListener create(MediaPlayerPlayback p, CancelToken c, Consumer2 e) {
        return new ErrorListener(p, c, e);
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not also call the completion
     * listener.
     */
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, final int what, final int extra) {
        // Dispatch the error through the cancel token
        this.callback.runIfValid(ErrorEventDispatcher.create(this.playback, this.errorConsumer, what, extra));

        // Feed the status
        return true;
    }
}
