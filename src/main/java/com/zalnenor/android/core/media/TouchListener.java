/*
 * Touch listener set on each AdView. It forwards the event to the web view through a
 * TouchEventMapper and returns the dispatch result; before the page has loaded it returns true,
 * consuming the touch.
 */
package com.zalnenor.android.core.media;

import android.view.MotionEvent;
import android.view.View;

import com.zalnenor.android.functional.Optionals2;

final class TouchListener implements View.OnTouchListener {
    private final HtmlVideoContent owner;

    private TouchListener(final HtmlVideoContent owner) {
        this.owner = owner;
    }

    public static View.OnTouchListener create(final HtmlVideoContent owner) {
        return new TouchListener(owner);
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        return Optionals2.mapOrDefault(owner.webView, new TouchEventMapper(owner, view, event), Boolean.TRUE);
    }
}
