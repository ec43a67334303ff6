/*
 * Inserts ad items into a RecyclerView's adapter at a regular interval and takes them out again
 * when the ad configuration turns ads off. The ad config delegate reports changes through
 * onAdConfigChanged, which starts loadAdPlacements. That measures how many rows fit on screen,
 * waiting for a layout pass if needed, then adjusts the first position and the interval for grids,
 * removes earlier placements and inserts one item per interval, each built by the configured
 * Callback. Nothing loads until configure has set the RecyclerView, and the host forwards its
 * lifecycle calls to the config delegate. In multi-column grids a wrapping span size lookup makes
 * the default ad view type fill a whole row.
 */
package de.cyreno.android.common.ads.mobile.ui;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.native_ads.NativeAdRenderer;
import de.cyreno.android.common.ads.mobile.video_ads.VideoBannerDecoration;
import de.cyreno.android.common.helper.debug_override.DebugOverrideUtil;
import de.cyreno.android.common.helper.deferred.SuccessDeferred;
import de.cyreno.android.common.helper.deferred.SuccessPromise;
import de.cyreno.android.common.ui.recycler_view.HeterogeneousArrayRecyclerViewAdapter;
import de.cyreno.android.common.ui.recycler_view.ItemAdapter;
import de.cyreno.android.common.ui.recycler_view.RecyclerViewItem;
import de.cyreno.android.common.ui.recycler_view.SortedItem;
import de.cyreno.android.common.ui.recycler_view.SortedRecyclerViewAdapter;

import java.util.HashSet;
import java.util.Set;

import org.jdeferred.android.AndroidDoneCallback;
import org.jdeferred.android.AndroidExecutionScope;

/**
 * Delegate using AdMediationLayouts to place ads regularly between recycler Items.
 * The delegate works with LinearLayoutManagers and GridLayoutManagers and can be adjusted to work
 * with custom layout managers by implementing a delegating grid span size lookup.
 */
public class MobileAdDelegate implements AdConfigLifecycleDelegate.Callback {
    private RecyclerView recyclerView;
    private int firstMobilePosition;
    private AdConfigLifecycleDelegate adConfigDelegate;
    /**
     * Positions from one ad to the next, as measured by getAdInterval; it stays 0 until the first
     * measurement finishes.
     */
    private int mobileAdInterval = 0;
    /**
     * Guards removeAdPlacements so it only walks the recorded items after createPlacements has
     * inserted them.
     */
    private boolean adPlacementsAdded;
    /**
     * Set while an interval measurement is pending, so repeated enable events do not start a
     * second measurement.
     */
    private boolean adsLoading;
    /**
     * Every ad item inserted so far; removal works on item identity rather than positions, because
     * positions shift as the list changes.
     */
    private Set<RecyclerViewItem> addedMobileAdItems;
    private Callback callback;
    @Nullable
    private NativeAdRenderer nativeAdRenderer;
    @Nullable
    private VideoBannerDecoration videoBannerDecoration;

    DebugOverrideUtil debugOverrideUtil;

    /**
     * Registers this delegate as the config delegate's callback, so ad config changes reach
     * onAdConfigChanged.
     */
    void createAdConfigDelegate(AdConfigLifecycleDelegate adConfigDelegate) {
        this.adConfigDelegate = adConfigDelegate;
        this.adConfigDelegate.setCallback(this);
    }

    protected void init() {
        addedMobileAdItems = new HashSet<>();
    }

    /**
     * Must run before loadAdPlacements can do anything, because that method returns early while
     * recyclerView is null.
     */
    public void configure(Callback callback, @NonNull RecyclerView recyclerView, int firstMobilePosition) {
        this.callback = callback;
        this.recyclerView = recyclerView;
        this.firstMobilePosition = firstMobilePosition;
    }

    public void setNativeAdRenderer(@Nullable NativeAdRenderer nativeAdRenderer) {
        this.nativeAdRenderer = nativeAdRenderer;
    }

    public void setVideoBannerDecoration(@Nullable VideoBannerDecoration videoBannerDecoration) {
        this.videoBannerDecoration = videoBannerDecoration;
    }

    @Override
    public void onAdConfigChanged(boolean enabled) {
        if(enabled) {
            loadAdPlacements();
        } else {
            removeAdPlacements();
        }
    }

    public void loadAdPlacements() {
        // A missing RecyclerView, a measurement already in flight, or ads switched off each make
        // this a no-op.
        if(recyclerView == null || adsLoading || !adConfigDelegate.isAdsEnabled()) {
            return;
        }

        adsLoading = true;
        calculateAdInterval()
                .done(new AndroidDoneCallback<Integer>() {
                    @Override
                    public AndroidExecutionScope getExecutionScope() {
                        return AndroidExecutionScope.UI;
                    }

                    @Override
                    public void onDone(Integer integer) {
                        // The callback runs on the UI thread because of the UI execution scope, so
                        // adapter changes below happen on the main thread.
                        adsLoading = false;
                        mobileAdInterval = integer;

                        AdPositionInfo adjustedPositionInfo = adjustAdPositions();
                        createPlacements(adjustedPositionInfo);
                    }
                });
    }

    /**
     * Resolves right away when the list already has a laid-out item. Otherwise it listens for
     * global layouts and retries the measurement after each pass, until one succeeds.
     */
    private SuccessPromise<Integer> calculateAdInterval() {
        //noinspection unchecked
        final SuccessDeferred<Integer, Object> dfd = new SuccessDeferred();

        int height = getAdInterval(recyclerView);
        if (height == -1) {
            // Wait for a layout pass until the item height can be measured
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // GridLayoutManager extends LinearLayoutManager, so grids are measured
                            // here too; only other layout managers fall through to the else
                            // branch.
                            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                                int adInterval = getAdInterval(recyclerView);
                                if (adInterval != -1) {
                                    dfd.resolve(adInterval);
                                    // The listener removes itself once it has resolved, so later
                                    // layout passes do not resolve the deferred again.
                                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            } else {
                                // Other layout managers cannot be measured, so the promise
                                // resolves with -1 on the first layout pass.
                                dfd.resolve(-1);
                                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
        }
        else {
            dfd.resolve(height);
        }
        return dfd.promise();
    }

    /**
     * Returns how many items fit in the visible height, plus one, based on the decorated height of
     * the first visible item. It returns -1 when nothing is laid out yet or the layout manager is
     * not linear.
     */
    private int getAdInterval(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            if (firstVisibleItem == -1) {
                return -1;
            }

            View firstVisibleView = linearLayoutManager.findViewByPosition(firstVisibleItem);
            int itemHeight = linearLayoutManager.getDecoratedMeasuredHeight(firstVisibleView);
            // Example: a height of 1000 px and 300 px items give ceil(3.33) = 4, plus 1 = 5.
            return (int) Math.ceil((double) linearLayoutManager.getHeight() / (double) itemHeight) + 1;
        }
        return -1;
    }

    private void createPlacements(AdPositionInfo adPositionInfo) {
        Log.d("MobileAdDelegate", "createPlacements: called");

        // Remove all existing ad placements, to handle dynamic configuration changes properly
        removeAdPlacements();

        // Create span size lookup for grid layout manager
        createGridSpanSizeLookup();

        // The item count is read again on every pass, and each inserted ad counts as a position.
        // With an interval of 6, the list therefore gets 5 regular items between ads.
        for(int position = adPositionInfo.firstMobilePosition;
                position < recyclerView.getAdapter().getItemCount();
                position += adPositionInfo.mobileInterval) {
            // The placement id comes from the debug override util, so an override can replace the
            // default mobile banner id.
            RecyclerViewItem item = callback.createMobileAdItem(position,
                    debugOverrideUtil.getAdPlacementId(R.string.ad_mediation_mobile_banner),
                    nativeAdRenderer, videoBannerDecoration);
            addAdapterItem(position, item);
            addedMobileAdItems.add(item);
        }

        adPlacementsAdded = true;
    }

    /**
     * Only removes items from the adapter; the recorded set and the flag reset are what make a
     * second call a no-op.
     */
    private void removeAdPlacements() {
        if(!adPlacementsAdded) {
            return;
        }

        for(RecyclerViewItem addedAdItem : addedMobileAdItems) {
            removeAdapterItem(addedAdItem);
        }

        adPlacementsAdded = false;
    }

    private void createGridSpanSizeLookup() {
        // The instanceof check on the current lookup keeps repeated createPlacements calls from
        // wrapping the lookup inside itself again.
        if(recyclerView.getLayoutManager() instanceof GridLayoutManager &&
                ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount() > 1 &&
                !(((GridLayoutManager) recyclerView.getLayoutManager()).getSpanSizeLookup()
                        instanceof AdSpanSizeLookup)) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            gridLayoutManager.setSpanSizeLookup(new AdSpanSizeLookup(gridLayoutManager));
        }
    }

    /**
     * Works on an AdPositionInfo copy, so the delegate's configured first position and measured
     * interval stay unchanged between runs.
     */
    private AdPositionInfo adjustAdPositions() {
        AdPositionInfo adjustedInfo = new AdPositionInfo();

        if(recyclerView.getLayoutManager() instanceof GridLayoutManager &&
                ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount() > 1) {
            int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();

            // Adjust the position of the first mobile ad, so it's placed in the first column.
            // TODO: this will over-/underadjust if non-view type vertical spans are used
            adjustedInfo.firstMobilePosition -= adjustedInfo.firstMobilePosition % spanCount;

            // Round the interval down so it is one more than a multiple of the column count,
            // which keeps the ads at the start of a row. Additionally add two rows.
            int remFrom = adjustedInfo.mobileInterval % spanCount - 1;
            // Grid example: 3 columns and an interval of 5 give remFrom = 5 % 3 - 1 = 1, so the
            // interval becomes 4, then 4 + 6 = 10. That is one full-width ad row plus three rows
            // of three items.
            if (remFrom > 0) {
                adjustedInfo.mobileInterval -= remFrom;
            }
            else if(remFrom < 0) {
                // Example: 3 columns and an interval of 6 give remFrom = -1, so the interval drops
                // by 2 to 4, then becomes 10 after the two extra rows.
                adjustedInfo.mobileInterval -= remFrom + spanCount;
            }
            adjustedInfo.mobileInterval += spanCount * 2;
        }
        else {
            // For linear lists the extra 1 accounts for the ad's own slot. A measured 5 becomes 6,
            // which leaves 5 content items between ads.
            adjustedInfo.mobileInterval += 1;
        }

        return adjustedInfo;
    }

    /**
     * The two checks are independent. An array adapter inserts at the given position, while a
     * sorted adapter places a SortedItem by its own ordering and ignores the position.
     */
    private void addAdapterItem(int position, RecyclerViewItem item) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof HeterogeneousArrayRecyclerViewAdapter) {
            ((HeterogeneousArrayRecyclerViewAdapter) adapter).addItem(position, item);
        }
        if (adapter instanceof SortedRecyclerViewAdapter && item instanceof SortedItem) {
            ((SortedRecyclerViewAdapter) adapter).addItem((SortedItem) item);
        }
    }

    private void removeAdapterItem(RecyclerViewItem item) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Removal needs the ItemAdapter interface; any other adapter makes this throw a
        // RuntimeException.
        if (!(adapter instanceof ItemAdapter)) {
            throw new RuntimeException("The RecyclerView adapter is incompatible with this delegate");
        } else {
            ((ItemAdapter) adapter).removeItem(item);
        }
    }

    public void onStart() {
        adConfigDelegate.onStart();
    }

    public void onResume() {
        adConfigDelegate.onResume();
    }

    public void onStop() {
        adConfigDelegate.onStop();
    }

    /**
     * Clears only the flags. After this, removeAdPlacements no longer removes the recorded items.
     */
    public void onDestroy() {
        Log.d("MobileAdDelegate", "destroy() called");
        adPlacementsAdded = false;
        adsLoading = false;
    }

    /**
     * Supplies the RecyclerViewItem for each ad slot, so hosts can use their own item and view
     * type instead of the default.
     */
    public interface Callback {
        RecyclerViewItem createMobileAdItem(int position, String placementId, NativeAdRenderer nativeAdRenderer, VideoBannerDecoration videoBannerDecoration);
    }

    /**
     * Default callback that can be used to create an MobileAdItem
     */
    public static class DefaultCallback implements Callback {
        @Override
        public RecyclerViewItem createMobileAdItem(int position, String placementId, NativeAdRenderer nativeAdRenderer, VideoBannerDecoration videoBannerDecoration) {
            return new MobileAdItem(placementId, R.id.view_type_default_mobile_ad, nativeAdRenderer, videoBannerDecoration);
        }
    }

    /**
     * Helper class to store adjusted mobile ad position and interval
     */
    private class AdPositionInfo {
        int firstMobilePosition;
        int mobileInterval;

        AdPositionInfo() {
            this.firstMobilePosition = MobileAdDelegate.this.firstMobilePosition;
            this.mobileInterval = MobileAdDelegate.this.mobileAdInterval;
        }
    }

    /**
     * Delegating SpanSizeLookup that wraps the GridLayoutManager previously assigned span size
     * lookup. The lookup returns a full span count for the default mobile ad view type.
     */
    private class AdSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        /**
         * The lookup that was installed before wrapping; it decides the span of every non-ad
         * position.
         */
        private final GridLayoutManager.SpanSizeLookup wrappedLookup;
        private int spanCount;

        AdSpanSizeLookup(GridLayoutManager gridLayoutManager) {
            // The span count is read once, so a later change to the grid's span count does not
            // reach ad rows.
            spanCount = gridLayoutManager.getSpanCount();
            wrappedLookup = gridLayoutManager.getSpanSizeLookup();
        }

        @Override
        public int getSpanSize(int position) {
            // Only items whose view type is view_type_default_mobile_ad get the full row; a custom
            // Callback with another view type falls back to the wrapped lookup.
            if(recyclerView.getAdapter().getItemViewType(position) == R.id.view_type_default_mobile_ad) {
                return spanCount;
            } else {
                return wrappedLookup.getSpanSize(position);
            }
        }
    }
}
