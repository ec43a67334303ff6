/*
 * Forwards one touch from the AdView to the web view. The event is rescaled from the view's
 * measured size to the web view's, and the external-link flag is cleared. The gesture detector may
 * then re-arm it on a single tap, and the event is dispatched to the web view.
 */
package com.zalnenor.android.core.media;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.zalnenor.android.functional.Mapper;

final class TouchEventMapper implements Mapper {
    private final HtmlVideoContent owner;
    private final View view;
    private final MotionEvent event;

    TouchEventMapper(final HtmlVideoContent owner, final View view, final MotionEvent event) {
        this.owner = owner;
        this.view = view;
        this.event = event;
    }

    @Override
    public Object apply(final Object o) {
        final HtmlVideoContent.HtmlWebView webView = (HtmlVideoContent.HtmlWebView) o;
        final Matrix matrix = new Matrix();
        // FILL scales each axis on its own: a 1080x1920 view over a 540x960 web view maps a touch
        // at (200, 400) to (100, 200).
        matrix.setRectToRect(
                new RectF(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight()),
                new RectF(0, 0, webView.getMeasuredWidth(), webView.getMeasuredHeight()),
                Matrix.ScaleToFit.FILL);
        // transform alters the passed event itself, so the caller sees the rescaled coordinates
        // afterwards.
        event.transform(matrix);
        webView.setOpenUrlExternal(false);

        if (owner.gestureDetector.onTouchEvent(event)) {
            webView.performClick();
        }

        return webView.dispatchTouchEvent(event);
    }
}
