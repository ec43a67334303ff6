package de.cyreno.android.player;

/**
 * Playback state reported by {@link CFDrmPlayer}.
 */
public enum PlayerState {
    /**
     * ERROR persists until the player buffers, becomes ready or ends.
     */
    IDLE, BUFFERING, PLAYING, STOPPED, ERROR
}
