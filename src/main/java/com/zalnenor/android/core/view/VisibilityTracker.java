package com.zalnenor.android.core.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import com.zalnenor.android.functional.Consumer2;

/**
 * Measures how much of a view is on screen and reports it as a percentage to a listener. update
 * calculates the visible area. The listener is called only when that area differs from the last
 * one. startTracking registers one combined listener for scroll and layout events and measures at
 * once; stopTracking removes it and measures again, which reports zero if the last area was not
 * zero.
 */
public final class VisibilityTracker {

    @NonNull
    private final View view;
    @NonNull
    private final Consumer2<Float> listener;
    /**
     * Boxed so that the first update, when both are null, always counts as a change and reports.
     */
    private Boolean lastVisible = null;
    private Long lastArea = null;
    private boolean tracking = false;
    float visiblePercentage = 0.0f;
    private final TrackerListener scrollAndLayoutListener;
    private final Rect drawingRect;
    private final Rect globalRect;

    private static long area(final Rect rect) {
        // Multiplies in long to avoid int overflow on large rects; abs keeps the area
        // non-negative.
        return Math.abs((long) rect.width() * rect.height());
    }

    public VisibilityTracker(@NonNull final View view, @NonNull final Consumer2<Float> listener) {
        this.view = view;
        this.listener = listener;

        this.scrollAndLayoutListener = new TrackerListener();
        this.drawingRect = new Rect();
        this.globalRect = new Rect();
    }

    public final void update() {
        long area = 0;
        // The area stays zero when not tracking, when the view is not shown, when its drawing rect
        // is empty, or when no part is visible on screen.
        if (tracking && view.isShown()) {
            this.view.getDrawingRect(this.drawingRect);
            if (area(this.drawingRect) != 0 && this.view.getGlobalVisibleRect(this.globalRect)) {
                area = area(this.globalRect);
            }
        }

        final Long newArea = Long.valueOf(area);
        final Boolean visible = Boolean.valueOf(newArea > 0);
        if (!visible.equals(this.lastVisible)) {
            this.lastVisible = visible;
        }
        if (!newArea.equals(this.lastArea)) {
            this.lastArea = newArea;
            final float totalArea = this.view.getMeasuredWidth() * this.view.getMeasuredHeight();
            // Example: measured 1000x500 with a visible 1000x250 rect gives 50. A view with zero
            // measured area reports 0.
            this.visiblePercentage = totalArea > 0 ? (newArea / totalArea) * 100.0f : 0.0f;
            this.listener.accept(this.visiblePercentage);
        }
    }

    public final void startTracking() {
        this.tracking = true;
        // The same listener instance is added here and removed in stopTracking.
        this.view.getViewTreeObserver().addOnScrollChangedListener(this.scrollAndLayoutListener);
        this.view.getViewTreeObserver().addOnGlobalLayoutListener(this.scrollAndLayoutListener);

        update();
    }

    public final void stopTracking() {
        this.tracking = false;
        this.view.getViewTreeObserver().removeOnScrollChangedListener(this.scrollAndLayoutListener);
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this.scrollAndLayoutListener);

        update();
    }

    final class TrackerListener implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {

        public final void onGlobalLayout() {
            VisibilityTracker.this.update();
        }

        public final void onScrollChanged() {
            VisibilityTracker.this.update();
        }
    }
}
