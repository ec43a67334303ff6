package com.zalnenor.android;

/**
 * Playback options of the in-feed player.
 */
public interface FeedAdOptions {
    /**
     * @return true while the player must not play
     */
    boolean preventPlayback();
}
