package com.zalnenor.android.core.view;

import com.zalnenor.android.functional.Consumer2;

/**
 * Subscriber of MainViewHolder's set that calls onBecomeMainView on each non-null VideoAdView it
 * receives.
 */
final class MainViewNotifier implements Consumer2 {
    private static final MainViewNotifier INSTANCE = new MainViewNotifier();

    private MainViewNotifier() {
    }

    public static Consumer2 getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(final Object value) {
        final VideoAdView view = (VideoAdView) value;

        // A null value, with no main view, is ignored.
        if (view != null) {
            view.onBecomeMainView();
        }
    }
}
