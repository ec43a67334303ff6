/*
 * Bridges MediaPlayer's completion event to the playback's own callback, passing it through the
 * cancel token given to prepare, so a token that is no longer valid can hold it back.
 */
package com.zalnenor.android.core.media;

import android.media.MediaPlayer;

import com.zalnenor.android.cancel.CancelToken;

/**
 * MediaPlayer's onCompletion handler.
 */
final class CompletionListener implements MediaPlayer.OnCompletionListener {
    private final MediaPlayerPlayback playback;
    private final CancelToken callback;

    private CompletionListener(MediaPlayerPlayback playback, CancelToken callback) {
        this.playback = playback;
        this.callback = callback;
    }

    public static MediaPlayer.OnCompletionListener create(MediaPlayerPlayback p, CancelToken c) {
        return new CompletionListener(p, c);
    }

    /**
     * Installed by MediaPlayerPlayback.prepare together with the prepared, error and info
     * listeners.
     */
    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Run if valid
        this.callback.runIfValid(this.playback.callback);
    }
}
