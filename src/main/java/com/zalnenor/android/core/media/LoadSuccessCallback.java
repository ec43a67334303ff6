/*
 * Called by the web view when its page finishes loading. It casts the value to HtmlWebView and
 * passes a LoadedRunnable for it to the cancel token's runIfValid, which decides whether setup
 * proceeds.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.cancel.CancelToken;
import com.zalnenor.android.functional.Consumer2;

final class LoadSuccessCallback implements Consumer2 {
    private final HtmlVideoContent content;
    private final CancelToken view;
    private final Runnable runnable;

    LoadSuccessCallback(final HtmlVideoContent content, final CancelToken view, final Runnable runnable) {
        this.content = content;
        this.view = view;
        this.runnable = runnable;
    }

    @Override
    public void accept(final Object o) {
        view.runIfValid(LoadedRunnable.create(content, (HtmlVideoContent.HtmlWebView) o, runnable));
    }
}
