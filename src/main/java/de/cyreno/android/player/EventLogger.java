/*
 * Writes each player state change to the debug log and each playback error, with its stack trace,
 * to the error log, all under one shared tag.
 */
package de.cyreno.android.player;

import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

/**
 * Logs player events when {@link CFDrmPlayer} runs with logging on.
 */
class EventLogger implements Player.EventListener {
    private static final String TAG = "CFDrmPlayer";

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // playbackState is logged as ExoPlayer's raw Player.STATE_* int, not as a name.
        Log.d(TAG, "state: playWhenReady=" + playWhenReady + ", playbackState=" + playbackState);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.e(TAG, "player error", error);
    }
}
