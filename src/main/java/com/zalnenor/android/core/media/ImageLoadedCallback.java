/*
 * Receives the downloaded image as an Object, casts it to Bitmap, and passes an
 * ImageLoadedRunnable for it to the cancel token's runIfValid, so storing the bitmap and
 * signalling readiness go through the token.
 */
package com.zalnenor.android.core.media;

import android.graphics.Bitmap;

import com.zalnenor.android.cancel.CancelToken;
import com.zalnenor.android.functional.Consumer2;

final class ImageLoadedCallback implements Consumer2 {
    private final HtmlImageContent content;
    private final CancelToken view;
    private final Runnable runnable;

    ImageLoadedCallback(HtmlImageContent content,
                        CancelToken view, Runnable runnable) {
        this.content = content;
        this.view = view;
        this.runnable = runnable;
    }

    @Override
    public void accept(final Object o) {
        view.runIfValid(ImageLoadedRunnable.create(content, (Bitmap) o, runnable));
    }
}
