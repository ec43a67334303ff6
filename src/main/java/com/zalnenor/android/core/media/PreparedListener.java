/*
 * Receives MediaPlayer's prepared event and, through the cancel token, runs a PrepareCallback.
 * That callback first switches the player's error listener to SecondaryErrorListener, so later
 * errors go to the playback's eventSink, and then runs onReady, the onMediaLoaded runnable handed
 * to prepare.
 */
package com.zalnenor.android.core.media;

import android.media.MediaPlayer;

import com.zalnenor.android.cancel.CancelToken;

/**
 * MediaPlayer's onPrepared handler.
 */
final class PreparedListener implements MediaPlayer.OnPreparedListener {
    private final MediaPlayerPlayback playback;
    private final CancelToken callback;
    private final Runnable onReady;

    private PreparedListener(MediaPlayerPlayback playback, CancelToken callback, Runnable onReady) {
        this.playback = playback;
        this.callback = callback;
        this.onReady = onReady;
    }

    public static MediaPlayer.OnPreparedListener create(MediaPlayerPlayback p, CancelToken c, Runnable r) {
        return new PreparedListener(p, c, r);
    }

    @Override
    public final void onPrepared(final MediaPlayer mediaPlayer) {
        // Run the prepared callback through the cancel token
        this.callback.runIfValid(PrepareCallback.create(this.playback, this.callback, this.onReady));
    }
}
