/*
 * Defines the RecyclerView item for one ad slot and how its view holder is built. The item carries
 * a mediation id, a view type, a native ad renderer and a video banner decoration. It passes them
 * to a fresh factory, which builds a centered, full-width horizontal container. The holder then
 * puts an AdMediationLayout into that container, configured with those values.
 */
package de.cyreno.android.common.ads.mobile.ui;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import de.cyreno.android.common.ads.mobile.native_ads.NativeAdRenderer;
import de.cyreno.android.common.ads.mobile.video_ads.VideoBannerDecoration;
import de.cyreno.android.common.ui.recycler_view.BaseViewHolder;
import de.cyreno.android.common.ui.recycler_view.RecyclerViewItem;
import de.cyreno.android.common.ui.recycler_view.ViewHolderFactory;

public class MobileAdItem implements RecyclerViewItem<MobileAdItem.MobileAdViewHolderFactory> {
    private String mediationId;
    /**
     * Returned as the item's view type. The adapter and AdSpanSizeLookup use it to tell ad rows
     * apart.
     */
    private int viewType;
    private final NativeAdRenderer nativeAdRenderer;
    private final VideoBannerDecoration videoBannerDecoration;

    public MobileAdItem(String mediationId, int viewType, NativeAdRenderer nativeAdRenderer, VideoBannerDecoration videoBannerDecoration) {
        this.mediationId = mediationId;
        this.viewType = viewType;
        this.nativeAdRenderer = nativeAdRenderer;
        this.videoBannerDecoration = videoBannerDecoration;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public MobileAdViewHolderFactory getViewHolderFactory() {
        // A new factory is built on each call, carrying the mediation id, renderer and decoration.
        return new MobileAdViewHolderFactory(mediationId, nativeAdRenderer, videoBannerDecoration);
    }

    public static class MobileAdViewHolderFactory implements ViewHolderFactory<MobileAdViewHolder> {
        private String mediationId;
        private final NativeAdRenderer nativeAdRenderer;
        private final VideoBannerDecoration videoBannerDecoration;

        public MobileAdViewHolderFactory(String mediationId, NativeAdRenderer nativeAdRenderer, VideoBannerDecoration videoBannerDecoration) {
            this.mediationId = mediationId;
            this.nativeAdRenderer = nativeAdRenderer;
            this.videoBannerDecoration = videoBannerDecoration;
        }

        @Override
        public MobileAdViewHolder createViewHolder(ViewGroup parent) {
            // The full width and wrapped height let the ad size its own height, and center gravity
            // places a narrower ad in the middle of the row.
            LinearLayout container = new LinearLayout(parent.getContext());
            container.setOrientation(LinearLayout.HORIZONTAL);
            container.setGravity(Gravity.CENTER);
            container.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // Allow the ad view to draw outside its bounds
            container.setClipToPadding(false);
            container.setClipChildren(false);
            // This also changes clipping on the RecyclerView parent itself, so it affects every
            // row in the list, not just ad rows.
            parent.setClipToPadding(false);

            return new MobileAdViewHolder(container, mediationId, nativeAdRenderer, videoBannerDecoration);
        }
    }

    public static class MobileAdViewHolder extends BaseViewHolder {
        private LinearLayout container;
        private final AdMediationLayout mediationLayout;

        public MobileAdViewHolder(LinearLayout container, String mediationId, NativeAdRenderer nativeAdRenderer, VideoBannerDecoration videoBannerDecoration) {
            super(container);
            this.container = container;

            // The mediation layout is created once per holder, so a recycled holder keeps the same
            // layout and mediation id across binds.
            mediationLayout = new AdMediationLayout(container.getContext(), mediationId);
            mediationLayout.setNativeAdRenderer(nativeAdRenderer);
            mediationLayout.setVideoBannerDecoration(videoBannerDecoration);
            this.container.addView(mediationLayout);
        }

        /**
         * Left empty because the holder was fully set up at creation and holds no per-item data to
         * bind.
         */
        @Override
        public void onBind(@NonNull RecyclerViewItem item) {

        }
    }
}
