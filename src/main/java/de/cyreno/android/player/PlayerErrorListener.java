/*
 * Callback that PlayerEventAdapter calls with each error, after it has switched its state to
 * ERROR.
 */
package de.cyreno.android.player;

public interface PlayerErrorListener {
    void onError(Exception error);
}
