/*
 * Shows the day's TV tips as a card grid with native and video ads placed between the items.
 * doLoadData loads the user's channels into an id map. For today it then takes the preloaded
 * highlights, and for other days it asks the tips loader; the result is stored as a list of
 * wrappers. displayData pushes the list and the top-10 block into the adapter and scrolls to the
 * broadcast nearest the chosen time. epgTime is kept at the start of the day and selects what is
 * loaded, while displayTime keeps the exact time for scrolling and the title. A reload is started
 * by a login change, a time request for another day, or a confirmed settings change.
 */
package de.cyreno.android.common.epg.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.binaryfork.spanny.Spanny;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.native_ads.NativeAdBannerRenderer;
import de.cyreno.android.common.ads.mobile.native_ads.NativeAdData;
import de.cyreno.android.common.ads.mobile.native_ads.NativeAdRenderer;
import de.cyreno.android.common.ads.mobile.ui.MobileAdDelegate;
import de.cyreno.android.common.ads.mobile.video_ads.GridCardVideoBannerDecoration;
import de.cyreno.android.common.data.preloader.DataPreloadHelper;
import de.cyreno.android.common.databinding.FragmentEpgListBinding;
import de.cyreno.android.common.databinding.NativeAdEpgTippsBinding;
import de.cyreno.android.common.epg.data.BroadcastTippWrapper;
import de.cyreno.android.common.epg.data.ChannelsLoader;
import de.cyreno.android.common.epg.data.ShowBroadcastContainer;
import de.cyreno.android.common.epg.data.TippsLoader;
import de.cyreno.android.common.epg.ui.EpgEvents;
import de.cyreno.android.common.epg.ui.EpgUtils;
import de.cyreno.android.common.epg.ui.adapter.EpgTippsBroadcastAdapter;
import de.cyreno.android.common.epg.ui.highlights.EpgHighlightsData;
import de.cyreno.android.common.epg.ui.highlights.HighlightsContentView;
import de.cyreno.android.common.tracking.TrackingHub;
import de.cyreno.android.common.tracking.events.PageViewEvent;
import de.cyreno.android.common.ui.util.item_decorators.GridOffsetDecoration;
import de.cyreno.android.common.user.ActingUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import java8.util.concurrent.CompletableFuture;
import java8.util.stream.Collectors;
import java8.util.stream.RefStreams;
import java8.util.stream.StreamSupport;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class EpgTippsFragment extends EpgPickerFragment {

    ChannelsLoader channelsLoader;
    TippsLoader tippsLoader;
    EpgTippsBroadcastAdapter adapter;
    EpgUtils epgUtils;
    ActingUser actingUser;

    MobileAdDelegate mobileAdDelegate;
    DataPreloadHelper preloadHelper;

    /**
     * Grid span count, read from resources; one column selects the tips-specific ad layout.
     */
    int cardColumnCount;

    /**
     * Exact chosen time, while epgTime is truncated to the day; it is used as the scroll target
     * and for the title date.
     */
    private DateTime displayTime;

    /**
     * Last seen login state; onResume and the user event compare against it to decide whether a
     * fresh load is needed.
     */
    private boolean userLoginState;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final FragmentEpgListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_epg_list, container, false);

        binding.setLoadingSoft(updating);
        // Binds epgTime as it stands when the view is created; setupEpgTime has already run during
        // init.
        binding.setEpgTime(epgTime);

        return binding.getRoot();
    }

    @Override
    public String getToolbarTitle(Context ctx) {
        return ctx.getString(R.string.lbl_tipps);
    }

    /**
     * Replaced with a new map on each load; it is filled from a CompletableFuture stage, which
     * need not run on the main thread.
     */
    private ConcurrentMap<String, Channel> channelIdMap = new ConcurrentHashMap<>();

    private List<BroadcastTippWrapper> tippsData = new ArrayList<>();

    /**
     * Top 10 of the highlights preloaded at the app start; shown behind a switch once known.
     */
    private List<ShowBroadcastContainer> top10 = Collections.emptyList();
    private Map<String, Channel> top10Channels = Collections.emptyMap();
    /**
     * Which highlights view is selected; the adapter receives this field, and every change redraws
     * through displayData.
     */
    private final ObservableField<HighlightsContentView> selection = new ObservableField<>(HighlightsContentView.TIPS);

    protected void getLoginState() {
        userLoginState = actingUser.isLoggedIn();
    }

    @Override
    protected void doInitViews() {
        super.doInitViews();
        int spacing = getResources().getDimensionPixelSize(R.dimen.card_vertical_margin);
        int side = getResources().getDimensionPixelSize(R.dimen.card_horizontal_margin);
        TippsAdRenderer tippsAdRenderer = new TippsAdRenderer();

        mobileAdDelegate.configure(new MobileAdDelegate.DefaultCallback(), list, 1);
        mobileAdDelegate.setNativeAdRenderer(tippsAdRenderer);
        mobileAdDelegate.setVideoBannerDecoration(tippsAdRenderer);

        // A new grid manager is made here so the offset decoration and the list share the same
        // instance; it replaces the one set by super.doInitViews.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), cardColumnCount, GridLayoutManager.VERTICAL, false);
        list.setLayoutManager(layoutManager);
        list.addItemDecoration(new GridOffsetDecoration(new GridOffsets(side, spacing), layoutManager, false));
        list.setAdapter(adapter);

        selection.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                displayData();
            }
        });
    }

    /**
     * Serves both as the native ad renderer and as the video banner decoration of the ad delegate.
     */
    private static class TippsAdRenderer extends GridCardVideoBannerDecoration implements NativeAdRenderer {
        private NativeAdRenderer delegate = new NativeAdBannerRenderer();

        TippsAdRenderer() {
            super();
        }

        @Override
        public View renderNativeAd(NativeAdData data, ViewGroup container) {
            // With more than one column the shared banner renderer is used. In single-column mode
            // a tips-specific layout is inflated and its clickTarget is registered as the ad's
            // action target.
            if (container.getContext().getResources().getInteger(R.integer.cardColumnCount) > 1) {
                return delegate.renderNativeAd(data, container);
            } else {
                NativeAdEpgTippsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.native_ad_epg_tipps, container, false);
                binding.setData(data);
                data.setActionTarget(binding.clickTarget);
                return binding.getRoot();
            }
        }
    }

    @Override
    protected void setupEpgTime() {
        super.setupEpgTime();

        // Example: the base picks today 14:30, so displayTime becomes 14:30 and epgTime becomes
        // today 00:00.
        displayTime = epgTime;
        epgTime = displayTime.withTimeAtStartOfDay();
    }

    @Override
    public void clearUi() {
        adapter.clearItems();
    }

    private void onEmptyData() {
        Spanny text = new Spanny(getString(R.string.epg_no_tipps));
        // Only the link substring inside the empty-state text is made clickable, and it opens the
        // channel settings.
        text.findAndSpan(getString(R.string.epg_no_tipps_link), () -> new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openEpgSettings();
            }
        });
        loadingUi.onError(text, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        ActingUser.EVENT_BUS.register(this);

        mobileAdDelegate.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A login change while paused forces a cleared, full load. Otherwise an empty adapter gets
        // loadOrUpdateData.
        if(userLoginState != actingUser.isLoggedIn()) {
            userLoginState = actingUser.isLoggedIn();
            clearUi();
            dataController.loadData();
        } else if (adapter.getItemCount() == 0) {
            // A load that ended before the fragment was resumed (e.g. from preloaded data) is
            // shown now.
            dataController.loadOrUpdateData();
        }

        mobileAdDelegate.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            // A page view is sent each time the tips view becomes visible again.
            TrackingHub.sendEvent(new PageViewEvent(R.array.open_tipps_view));
        }
    }

    @Override
    public void onStop() {
        ActingUser.EVENT_BUS.unregister(this);
        mobileAdDelegate.onStop();

        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mobileAdDelegate.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActingUser.UserDataChangedEvent event) {
        // The field is updated first, so onResume does not start a second load for the same
        // change.
        if(userLoginState != event.getActingUser().isLoggedIn()) {
            userLoginState = event.getActingUser().isLoggedIn();
            clearUi();
            dataController.loadData();
        }
    }

    @Override
    @NonNull
    public CompletableFuture<?> doLoadData() {
        // Example: displayTime is Monday 14:30 and epgTime is Tuesday 00:00, so the days differ
        // and displayTime becomes Tuesday 00:00. On the same day the exact time is kept for
        // scrolling.
        if (displayTime == null || !displayTime.withTimeAtStartOfDay().equals(epgTime.withTimeAtStartOfDay())) {
            displayTime = epgTime;
        }
        epgTime = displayTime.withTimeAtStartOfDay();
        // New empty containers make isDataAvailable report false until this load delivers its
        // list.
        this.channelIdMap = new ConcurrentHashMap<>();
        this.tippsData = new ArrayList<>();
        tippsLoader.clearCache();
        // Today's highlights preloaded at the app start are used once instead of a new load.
        final EpgHighlightsData highlights = epgTime.equals(DateTime.now().withTimeAtStartOfDay()) ? preloadHelper.getPreloadedData(getActivity(), EpgHighlightsData.class) : null;
        if (highlights != null) {
            // top10 is replaced only when highlights exist; otherwise the previous value,
            // initially empty, stays.
            top10 = highlights.getTop10();
            top10Channels = highlights.getChannels();
        }
        // Chain: load channels, key them by id, fill channelIdMap, then build the heroes (flag
        // true) followed by the regular tips (flag false), either from the preloaded highlights or
        // from getTips, and finally store the collected list in tippsData.
        return channelsLoader.getEpgUserChannels()
                .thenApply(list -> StreamSupport.stream(list).collect(Collectors.toMap(Channel::getId, channel -> channel)))
                .thenAccept(channelIdMap::putAll)
                .thenCompose((aVoid) -> highlights != null ? CompletableFuture.completedFuture(RefStreams.concat(
                        BroadcastTippWrapper.collectBroadcasts(StreamSupport.stream(highlights.getHeroes()), true, this.channelIdMap),
                        BroadcastTippWrapper.collectBroadcasts(StreamSupport.stream(highlights.getTvTipps()), false, this.channelIdMap)))
                        : tippsLoader.getTips(epgTime).thenApply(tipps -> RefStreams.concat(
                        BroadcastTippWrapper.collect(tipps.getHeroes(), true, this.channelIdMap),
                        BroadcastTippWrapper.collect(tipps.getTvTipps(), false, this.channelIdMap))))
                .thenApply(tipps -> tipps.collect(Collectors.toList()))
                .thenAccept(tippsData -> this.tippsData = tippsData);
    }

    @Override
    public boolean isDataAvailable() {
        // The empty check runs first, so the base's change-counter snapshot is only consumed when
        // tips are present.
        return !tippsData.isEmpty() && super.isDataAvailable();
    }

    @Override
    @NonNull
    public CompletableFuture<?> doUpdateData() {
        // Updates are not incremental here; the future completes at once without touching the
        // data.
        return CompletableFuture.completedFuture(null);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getActivity(), cardColumnCount, GridLayoutManager.VERTICAL, false);
    }

    @Override
    protected RecyclerView.Adapter getListAdapter() {
        return adapter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EpgEvents.EpgTimeRequest event) {
        displayTime = event.getEpgTime();
        final DateTime epgTime = this.displayTime.withTimeAtStartOfDay();

        // Same day: only scroll to the new time. Example: switching from 14:30 to 20:15 today
        // scrolls, while picking tomorrow clears the list and loads that day.
        if (epgTime.equals(this.epgTime)) {
            scrollToTime();
        } else {
            this.epgTime = epgTime;

            this.clearUi();
            dataController.loadData();
        }
    }

    @Override
    public void displayData() {
        // Results arriving while not resumed are dropped here and shown by the onResume path.
        if (!isResumed()) {
            return;
        }

        if (tippsData == null || tippsData.isEmpty()) {
            onEmptyData();
        } else {
            // The top-10 block is handed over before the tips so the adapter has both when it
            // builds its rows.
            adapter.setTop10(top10, top10Channels, selection);
            adapter.setData(tippsData, channelIdMap);
            mobileAdDelegate.loadAdPlacements();

            scrollToTime();
        }

        // The title is only set for a visible fragment inside an AppCompatActivity that has an
        // action bar.
        if (getActivity() instanceof AppCompatActivity && !isHidden()) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(getString(R.string.epg_tipps_title, epgUtils.getEpgDateText(displayTime)));
            }
        }
    }

    private void scrollToTime() {
        if (tippsData != null && !tippsData.isEmpty()) {
            // The adapter picks the item nearest displayTime, so picking 20:15 scrolls to the
            // broadcast nearest 20:15.
            int index = adapter.getClosestBroadcastIndex(displayTime);
            list.smoothScrollToPosition(index);
        }
    }

    /**
     * An inner class, because getMargin needs the outer adapter's view types.
     */
    private class GridOffsets extends GridOffsetDecoration.DefaultOffset {
        GridOffsets(int side, int spacing) {
            super(side, spacing);
        }

        @Override
        public int getMargin(int itemPosition) {
            // ad items span the full width without margin
            if(adapter.getItemViewType(itemPosition) == R.id.view_type_default_mobile_ad) {
                return 0;
            } else {
                return super.getMargin(itemPosition);
            }
        }
    }
}
