/*
 * Receives an image load error as an Object, casts it to Exception, and passes an
 * ImageErrorRunnable holding the content, callback, error and requested URI to the cancel token's
 * runIfValid, which decides whether it runs.
 */
package com.zalnenor.android.core.media;

import java.net.URI;

import com.zalnenor.android.cancel.CancelToken;
import com.zalnenor.android.functional.Consumer2;

final class ImageErrorCallback implements Consumer2 {
    private final HtmlImageContent content;
    private final CancelToken view;
    private final Consumer2 callback;
    private final URI uri;

    ImageErrorCallback(HtmlImageContent content,
                       CancelToken view,
                       Consumer2 callback,
                       URI uri) {
        this.content = content;
        this.view = view;
        this.callback = callback;
        this.uri = uri;
    }

    @Override
    public void accept(final Object o) {
        view.runIfValid(ImageErrorRunnable.create(content, callback, (Exception) o, uri));
    }
}
