/*
 * Reports a failed HTML video load. The callback gets a MediaUriException built from the wrapped
 * error, the media file URL, the current value of the content's sink, its tag, the request's tag
 * response and VAST document, and the fixed code 405.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.error.MediaUriException;
import com.zalnenor.android.functional.Consumer2;

final class ErrorRunnable implements Runnable {
    private final HtmlVideoContent content;
    private final Consumer2 callback;
    private final Exception error;

    private ErrorRunnable(final HtmlVideoContent content, final Consumer2 callback, final Exception error) {
        this.content = content;
        this.callback = callback;
        this.error = error;
    }

    public static Runnable create(final HtmlVideoContent content, final Consumer2 callback, final Exception error) {
        return new ErrorRunnable(content, callback, error);
    }

    @Override
    public void run() {
        // Release comes first, so the poller, view subscription and render thread are shut down
        // before the error reaches the callback.
        content.release();
        callback.accept(new MediaUriException(
                error,
                content.mediaFile.url.toString(),
                content.sink.get(),
                content.tag,
                content.request.getTagResponse(),
                content.request.vastDocument,
                405));
    }
}
