/*
 * Receives a load error as a plain Object, casts it to Exception, and hands an ErrorRunnable for
 * it to the cancel token's runIfValid, which decides whether the report runs.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.cancel.CancelToken;
import com.zalnenor.android.functional.Consumer2;

final class ErrorCallback implements Consumer2 {
    private final HtmlVideoContent content;
    private final CancelToken view;
    private final Consumer2 callback;

    ErrorCallback(final HtmlVideoContent content, final CancelToken view, final Consumer2 callback) {
        this.content = content;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void accept(final Object o) {
        view.runIfValid(ErrorRunnable.create(content, callback, (Exception) o));
    }
}
