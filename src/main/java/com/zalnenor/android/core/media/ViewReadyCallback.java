/*
 * Subscribed to the HTML content's surfaceHolder after the page loads; it attaches the touch
 * listener to each non-null AdView it receives and ignores null.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.core.view.AdView;
import com.zalnenor.android.functional.Consumer2;

final class ViewReadyCallback implements Consumer2 {
    private final HtmlVideoContent content;

    ViewReadyCallback(final HtmlVideoContent content) {
        this.content = content;
    }

    @Override
    public void accept(final Object o) {
        if (o != null) {
            content.attachTouchListener((AdView) o);
        }
    }
}
