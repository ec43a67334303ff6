package com.zalnenor.android.core.view;

import com.zalnenor.android.functional.Mapper;

/**
 * Mapper that turns a VideoAdView into its visible-area percentage, which MainViewHolder uses as
 * the key when ordering views.
 */
final class VisibleAreaExtractor implements Mapper {
    private static final VisibleAreaExtractor INSTANCE = new VisibleAreaExtractor();

    private VisibleAreaExtractor() {
    }

    public static Mapper getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object value) {
        VideoAdView view = (VideoAdView) value;
        return view.getVisibleAreaPercentage();
    }
}
