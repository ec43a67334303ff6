/*
 * Deferred runnable used after preparation: SecondaryErrorListener queues it through the cancel
 * token, and when run it wraps the what/extra codes, sink value, tag and request details in a
 * MediaPlaybackException sent to the playback's eventSink, not the prepare-time error consumer.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.error.MediaPlaybackException;

/**
 * Raises a playback error through the playback's event sink.
 */
final class ErrorEventNotifier implements Runnable {
    private final MediaPlayerPlayback playback;
    private final int what;
    private final int extra;

    private ErrorEventNotifier(MediaPlayerPlayback playback, int what, int extra) {
        this.playback = playback;
        this.what = what;
        this.extra = extra;
    }

    public static Runnable create(MediaPlayerPlayback p, int w, int e) {
        return new ErrorEventNotifier(p, w, e);
    }

    @Override
    public final void run() {
        // Raise the error
        this.playback.eventSink.accept(new MediaPlaybackException(this.what, this.extra, this.playback.sink.get(), this.playback.tag, this.playback.request.getTagResponse(), this.playback.request.vastDocument));
    }
}
