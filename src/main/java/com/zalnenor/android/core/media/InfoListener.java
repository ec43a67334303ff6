package com.zalnenor.android.core.media;

import android.media.MediaPlayer;

/**
 * MediaPlayer's onInfo handler.
 */
final class InfoListener implements MediaPlayer.OnInfoListener {
    private final MediaPlayerPlayback playback;

    private InfoListener(MediaPlayerPlayback playback) {
        this.playback = playback;
    }

    public static MediaPlayer.OnInfoListener create(MediaPlayerPlayback p) {
        return new InfoListener(p);
    }

    /**
     * Returning true only for the handled code; other info codes fall through as unhandled.
     */
    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Not handled by default
        boolean handled = false;

        // Video rendering has started
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            // Raise
            this.playback.flagSink.accept(false);

            // Mark as handled
            handled = true;
        }

        // Feed the flag state
        return handled;
    }
}
