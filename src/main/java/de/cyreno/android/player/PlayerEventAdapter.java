/*
 * Listens to ExoPlayer and maps its playback states and errors to PlayerState values, which it
 * forwards to at most one state listener and one error listener. The last reported state is kept,
 * so a repeated ExoPlayer event sends no duplicate callback. An error first moves the state to
 * ERROR and then reaches the error listener.
 */
package de.cyreno.android.player;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoListener;

/**
 * Turns ExoPlayer events into {@link PlayerState} changes (reported only when the state changes)
 * and errors.
 */
class PlayerEventAdapter implements Player.EventListener, VideoListener {

    @Nullable
    private PlayerStateListener playerStateListener;
    @Nullable
    private PlayerErrorListener playerErrorListener;
    /**
     * Null until the first event, so the first mapped state of any kind is reported.
     */
    @Nullable
    private PlayerState state;

    void setPlayerStateListener(@Nullable PlayerStateListener playerStateListener) {
        this.playerStateListener = playerStateListener;
    }

    void setPlayerErrorListener(@Nullable PlayerErrorListener playerErrorListener) {
        this.playerErrorListener = playerErrorListener;
    }

    /**
     * A second error while already in ERROR still reaches the error listener, but no new state is
     * sent.
     */
    void triggerPlayerError(Exception error) {
        setState(PlayerState.ERROR);
        if (playerErrorListener != null) {
            playerErrorListener.onError(error);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                setState(PlayerState.BUFFERING);
                break;
            case Player.STATE_READY:
                // READY maps to PLAYING only while playWhenReady is set; a ready but paused player
                // is reported as IDLE.
                setState(playWhenReady ? PlayerState.PLAYING : PlayerState.IDLE);
                break;
            case Player.STATE_ENDED:
                setState(PlayerState.STOPPED);
                break;
            default:
                // an idle player after an error stays in ERROR
                if (state != PlayerState.ERROR) {
                    setState(PlayerState.IDLE);
                }
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        triggerPlayerError(error);
    }

    /**
     * A listener set later sees only later changes; the current state is not replayed on
     * registration.
     */
    private void setState(PlayerState newState) {
        if (newState != state) {
            state = newState;
            if (playerStateListener != null) {
                playerStateListener.onStateChanged(newState);
            }
        }
    }
}
