/*
 * Reports a failed image download. The callback gets a MediaUriException made from the wrapped
 * error, the requested URI as a string, the current value of the content's sink, its tag, and the
 * request's tag response and VAST document.
 */
package com.zalnenor.android.core.media;

import java.net.URI;

import com.zalnenor.android.error.MediaUriException;
import com.zalnenor.android.functional.Consumer2;

final class ImageErrorRunnable implements Runnable {
    private final HtmlImageContent content;
    private final Consumer2 callback;
    private final Exception error;
    private final URI uri;

    private ImageErrorRunnable(HtmlImageContent content, Consumer2 callback, Exception error, URI uri) {
        this.content = content;
        this.callback = callback;
        this.error = error;
        this.uri = uri;
    }

    public static Runnable create(
            HtmlImageContent content,
            Consumer2 callback,
            Exception error,
            URI uri) {
        return new ImageErrorRunnable(content, callback, error, uri);
    }

    @Override
    public void run() {
        // The URI comes from the stored field, so the report names exactly the address that was
        // requested.
        callback.accept(new MediaUriException(
                error,
                uri.toString(),
                content.sink.get(),
                content.tag,
                content.request.getTagResponse(),
                content.request.vastDocument));
    }
}
