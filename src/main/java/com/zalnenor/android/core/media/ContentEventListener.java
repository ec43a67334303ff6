/*
 * Turns playback progress into a single impression report. accept builds an ImpressionEvent from
 * the stored ad unit, ids and media file plus the current progress figures, and hands it to the
 * callback. The fired flag lets only the first qualifying update count, and finish does nothing.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.core.event.ImpressionEvent;
import com.zalnenor.android.core.request.RequestResult;
import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.i.model.MediaFile;

final class ContentEventListener implements ProgressListener {

    private final RequestResult adUnit;
    private final String adId;
    private final String sessionId;
    private final Consumer2<ImpressionEvent> callback;
    /**
     * Set once the impression has been sent and never reset, so one listener reports at most one
     * impression.
     */
    private boolean fired = false;
    private MediaFile analytics;

    public ContentEventListener(
            final RequestResult adUnit,
            final String adId,
            final String sessionId,
            final Consumer2<ImpressionEvent> callback,
            final MediaFile analytics) {
        this.adUnit = adUnit;
        this.adId = adId;
        this.sessionId = sessionId;
        this.callback = callback;
        this.analytics = analytics;
    }

    @Override
    public void finish() {
        // nothing to do
    }

    @Override
    public void accept(final ProgressTracker.Progress progress) {
        // Any update with elapsedMillis of zero or more qualifies, so a first update at 0 ms
        // already fires; negative values are skipped.
        if (!fired && progress.elapsedMillis >= 0) {
            fired = true;
            callback.accept(new ImpressionEvent(
                    adId,
                    sessionId,
                    adUnit.getTagResponse(),
                    adUnit.vastDocument,
                    analytics,
                    progress.elapsedMillis,
                    progress.totalMillis));
        }
    }
}
