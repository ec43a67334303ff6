/*
 * Callback that PlayerEventAdapter calls only when the mapped PlayerState actually differs from
 * the last one.
 */
package de.cyreno.android.player;

public interface PlayerStateListener {
    void onStateChanged(PlayerState state);
}
