package de.cyreno.android.common.livetv.ui;

/**
 * State of the live TV player screen, shared through the player view model.
 */
public enum LiveStreamState {
    IDLE, BUFFERING, PLAYING, STOPPED, ERROR, PLAYBACK_REQUESTED, AD_REQUESTED, AD_SHOWING
}
