/*
 * Process-wide holder of the set of video ad views. The set is keyed by visible-area percentage
 * and uses a comparator that puts higher percentages first. Its subscriber notifies a view when it
 * becomes the main view.
 */
package com.zalnenor.android.core.view;

import androidx.annotation.Nullable;

import com.zalnenor.android.util.SortedLiveSet;

public final class MainViewHolder {

    /**
     * Lazily created singleton, shared with TextureSurfaceManager, which compares requesting views
     * against getMainView.
     */
    private static MainViewHolder instance;
    final SortedLiveSet<Float, VideoAdView> visibleViews;

    private MainViewHolder() {
        visibleViews = new SortedLiveSet<>(VisibleAreaExtractor.getInstance(), DescendingFloatComparator.getInstance());
        visibleViews.subscribe(MainViewNotifier.getInstance());
    }

    public static MainViewHolder getInstance() {
        if (instance == null) {
            instance = new MainViewHolder();
        }
        return instance;
    }

    @Nullable
    public final VideoAdView getMainView() {
        // Returns whatever the set's get yields, which may be null.
        return visibleViews.get();
    }
}
