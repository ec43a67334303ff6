/*
 * Finishes a successful image load. It stores the bitmap and the VAST duration on the content and
 * subscribes a callback that paints the bitmap onto each non-null view contentSource publishes. It
 * then creates the ProgressPoller and runs the readiness runnable.
 */
package com.zalnenor.android.core.media;

import android.graphics.Bitmap;

final class ImageLoadedRunnable implements Runnable {
    private final HtmlImageContent content;
    private final Bitmap bitmap;
    private final Runnable runnable;

    private ImageLoadedRunnable(HtmlImageContent content, Bitmap bitmap, Runnable runnable) {
        this.content = content;
        this.bitmap = bitmap;
        this.runnable = runnable;
    }

    public static Runnable create(
            HtmlImageContent content,
            Bitmap bitmap,
            Runnable runnable) {
        return new ImageLoadedRunnable(content, bitmap, runnable);
    }

    @Override
    public void run() {
        content.bitmap = bitmap;
        content.duration = content.request.vastDocument.durationMillis;
        content.viewCallback = (view) -> {
            if (view != null) {
                final Bitmap current = content.bitmap;
                if (current != null) {
                    content.showBitmap(view, current);
                }
            }
        };
        content.contentSource.subscribe(content.viewCallback);
        // The poller must exist before runnable runs, because start, pause and the progress
        // getters all use it.
        content.player = new ProgressPoller((int) content.duration, content.callback);
        runnable.run();
    }
}
