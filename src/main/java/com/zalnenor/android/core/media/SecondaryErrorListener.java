/*
 * Error handler PrepareCallback installs once the MediaPlayer is prepared; each error is wrapped
 * in an ErrorEventNotifier and run through the cancel token, reaching the playback's eventSink
 * instead of the prepare caller's onError.
 */
package com.zalnenor.android.core.media;

import android.media.MediaPlayer;

import com.zalnenor.android.cancel.CancelToken;

/**
 * MediaPlayer's onError handler used after preparing.
 */
final class SecondaryErrorListener implements MediaPlayer.OnErrorListener {
    private final MediaPlayerPlayback playback;
    private final CancelToken callback;

    private SecondaryErrorListener(MediaPlayerPlayback playback, CancelToken callback) {
        this.playback = playback;
        this.callback = callback;
    }

    public static MediaPlayer.OnErrorListener create(MediaPlayerPlayback p, CancelToken c) {
        return new SecondaryErrorListener(p, c);
    }

    /**
     * Returning true tells MediaPlayer the error was handled, so onCompletion is not called for
     * it.
     */
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, final int what, final int extra) {
        // Notify the error through the cancel token
        this.callback.runIfValid(ErrorEventNotifier.create(this.playback, what, extra));

        // Feed the status
        return true;
    }
}
