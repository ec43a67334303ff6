/*
 * Shows one row per user channel and keeps every row's pager at the EPG time. doLoadData fetches
 * the channels and each channel's broadcasts for the EPG day into epgData. displayData then fills
 * the adapter once and posts a pager time request and a data-change event per channel on
 * EpgEvents.EVENT_BUS. While the fragment is started, it receives time requests, drags and clock
 * ticks from the event buses. setEpgTime reloads when the day differs from loadedDay; otherwise it
 * posts per-row time requests with staggered delays. followNow decides whether clock ticks move
 * the time.
 */
package de.cyreno.android.common.epg.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.ui.MobileAdDelegate;
import de.cyreno.android.common.app.BaseApplication;
import de.cyreno.android.common.databinding.EpgChannelListItemBinding;
import de.cyreno.android.common.databinding.FragmentEpgChannelListBinding;
import de.cyreno.android.common.databinding.NativeAdEpgBinding;
import de.cyreno.android.common.epg.data.BroadcastsLoader;
import de.cyreno.android.common.epg.data.ChannelsLoader;
import de.cyreno.android.common.epg.ui.EpgEvents;
import de.cyreno.android.common.epg.ui.EpgUtils;
import de.cyreno.android.common.epg.ui.activities.EpgChannelDetailActivity_;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.ui.UITimeUpdateEvent;
import de.cyreno.android.common.ui.recycler_view.BindingBaseViewHolder;
import de.cyreno.android.common.ui.recycler_view.BindingViewHolderFactory;
import de.cyreno.android.common.ui.recycler_view.HeterogeneousArrayRecyclerViewAdapter;
import de.cyreno.android.common.ui.recycler_view.RecyclerViewItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import java8.util.concurrent.CompletableFuture;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.Interval;

/**
 * The TV guide: one row per channel of the user's choice, each a pager over the channel's
 * broadcasts of the chosen day, kept at the EPG time. While the time is "now", it follows the
 * clock.
 */
public class EpgFragment extends EpgPickerFragment {

    /**
     * Delay between the rows of a time change animation, top to bottom.
     */
    private static final long WAVE_DELAY = 40;

    /**
     * Assigned by EpgFragment_.init_ during onCreate, before setup() and setupEpgTime() run.
     */
    ChannelsLoader channelsLoader;
    BroadcastsLoader broadcastsLoader;
    EpgUtils epgUtils;
    MobileAdDelegate mobileAdDelegate;

    private FragmentEpgChannelListBinding binding;
    private final ChannelAdapter adapter = new ChannelAdapter();
    /**
     * Replaced whole, never changed in place; while empty, isDataAvailable reports false.
     */
    private List<Channel> channels = Collections.emptyList();
    /**
     * One map for the fragment's lifetime: the pagers keep it and read their channel's list.
     */
    private final Map<Channel, List<Broadcast>> epgData = new ConcurrentHashMap<>();
    /**
     * Start of the day whose broadcasts are in epgData; null until the first load, so the equals
     * checks in displayData and setEpgTime see a different day and load.
     */
    @Nullable
    private DateTime loadedDay;
    /**
     * True when the EPG time was within one minute of the clock when it was last set; only then do
     * UITimeUpdateEvent ticks move the time to now.
     */
    private boolean followNow;
    /**
     * Advanced once per time change within the loaded day; each pager request carries the previous
     * and the new value.
     */
    private int animationGroup;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_epg_channel_list, container, false);
        // Binds the current EPG time so the layout shows it before any data arrives.
        binding.setVariable(BR.epgTime, epgTime);
        return binding.getRoot();
    }

    @Override
    public String getToolbarTitle(Context ctx) {
        return ctx.getString(R.string.lbl_epg);
    }

    @Override
    protected void setupEpgTime() {
        super.setupEpgTime();
        // For example, an EPG time 30 s from the clock gives 30000 < 60000, so the view follows
        // the clock; 2 minutes off gives 120000, so it does not.
        followNow = Math.abs(epgTime.getMillis() - System.currentTimeMillis()) < 60 * 1000;
    }

    @Override
    protected void doInitViews() {
        super.doInitViews();
        // Without an item animator, removed rows leave the list at once; RecyclerView keeps an
        // animated-out row as a child while it is not recyclable.
        list.setItemAnimator(null);
        mobileAdDelegate.configure(new MobileAdDelegate.DefaultCallback(), list, 1);
        // Each native ad gets its own native_ad_epg view, with clickTarget registered as the ad's
        // action target.
        mobileAdDelegate.setNativeAdRenderer((data, container) -> {
            NativeAdEpgBinding adBinding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.native_ad_epg, container, false);
            adBinding.setData(data);
            data.setActionTarget(adBinding.clickTarget);
            return adBinding.getRoot();
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected RecyclerView.Adapter getListAdapter() {
        return adapter;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so time requests, drags and clock ticks
        // posted while stopped are not received.
        BaseApplication.EVENT_BUS.register(this);
        mobileAdDelegate.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mobileAdDelegate.onResume();
    }

    @Override
    public void onStop() {
        BaseApplication.EVENT_BUS.unregister(this);
        mobileAdDelegate.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mobileAdDelegate.onDestroy();
    }

    @Override
    public void clearUi() {
        // With the adapter emptied, the next displayData builds the rows again; epgData keeps its
        // entries.
        channels = Collections.emptyList();
        adapter.clearItems();
    }

    @Override
    public boolean isDataAvailable() {
        return !channels.isEmpty() && super.isDataAvailable();
    }

    /**
     * Loads the user's channels and their broadcasts of the EPG day; a channel whose broadcasts
     * fail to load stays empty.
     */
    @NonNull
    @Override
    public CompletableFuture<?> doLoadData() {
        // For example, 14:30 gives an interval from 00:00 of that day to 00:00 of the next.
        final DateTime day = epgTime.withTimeAtStartOfDay();
        final Interval interval = new Interval(day, day.plusDays(1));
        // A channel's broadcast failure becomes an empty list, so it does not fail the returned
        // future; a failure of getEpgUserChannels does.
        return channelsLoader.getEpgUserChannels()
                .thenCompose(userChannels -> Futures.parallelBatch(userChannels, channel -> broadcastsLoader.getBroadcasts(channel, interval)
                        .exceptionally(t -> Collections.emptyList())
                        .thenApply(broadcasts -> {
                            // Stored as a copy keyed by channel; entries of channels that drop out
                            // of the user's list are not removed.
                            epgData.put(channel, new ArrayList<>(broadcasts));
                            return channel;
                        }))
                        .thenAccept(done -> {
                            // Set together once the batch completes, so loadedDay names the day
                            // that the stored lists belong to.
                            channels = new ArrayList<>(userChannels);
                            loadedDay = day;
                        }));
    }

    @NonNull
    @Override
    public CompletableFuture<?> doUpdateData() {
        // There is no separate update step; all data comes from doLoadData.
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public void displayData() {
        // A day chosen while the last load ran is loaded now.
        if (!epgTime.withTimeAtStartOfDay().equals(loadedDay)) {
            // Returning here keeps the old day's broadcasts off the screen until the new load has
            // finished.
            dataController.loadData();
            return;
        }
        // Rows are built only while the adapter is empty, e.g. after clearUi; otherwise the
        // existing rows stay and only get the events below.
        if (adapter.getItemCount() == 0) {
            for (Channel channel : channels) {
                adapter.addItem(new ChannelItem(channel));
            }
            mobileAdDelegate.loadAdPlacements();
        }
        for (Channel channel : channels) {
            // Delay 0 and the same group passed twice, so every pager goes to the time directly.
            EpgEvents.EVENT_BUS.post(new EpgEvents.EpgPagerTimeRequest(channel, 0, epgTime, animationGroup, animationGroup));
            EpgEvents.EVENT_BUS.post(new EpgEvents.EpgDataChange(channel));
        }
        // The title shows the EPG date only while this fragment is not hidden and its host is an
        // AppCompatActivity.
        if (getActivity() instanceof AppCompatActivity && !isHidden()) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(epgUtils.getEpgDateText(epgTime));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EpgEvents.EpgTimeRequest request) {
        // The same one-minute test as in setupEpgTime: choosing a time near now resumes following
        // the clock, and any other time stops it.
        followNow = Math.abs(request.getEpgTime().getMillis() - System.currentTimeMillis()) < 60 * 1000;
        setEpgTime(request.getEpgTime(), request.getChannel());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EpgEvents.EpgTimeDrag drag) {
        // A drag only updates the bound time display; it neither loads nor moves the pagers.
        binding.setVariable(BR.epgTime, drag.getEpgTime());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UITimeUpdateEvent event) {
        if (followNow) {
            // Origin null, so every row moves, including the one the user last touched.
            setEpgTime(DateTime.now(), null);
        }
    }

    /**
     * Another day is loaded; within the loaded day the visible pagers scroll to the time one
     * after the other, the others jump, and the pager the request came from stays.
     */
    private void setEpgTime(DateTime time, @Nullable Channel origin) {
        epgTime = time;
        binding.setVariable(BR.epgTime, time);
        if (!time.withTimeAtStartOfDay().equals(loadedDay)) {
            dataController.loadData();
            return;
        }
        // Both positions are -1 while nothing is laid out; then no row counts as visible and every
        // row gets delay 0.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
        final int first = layoutManager.findFirstVisibleItemPosition();
        final int last = layoutManager.findLastVisibleItemPosition();
        // Post-increment: lastGroup keeps the old number and animationGroup holds the new one.
        final int lastGroup = animationGroup++;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Only ChannelItem entries get requests; any other item type in the adapter is
            // skipped.
            if (adapter.getItem(position) instanceof ChannelItem) {
                Channel channel = ((ChannelItem) adapter.getItem(position)).channel;
                // Delay -1 for the origin row, 0 for rows off screen, and 1 + offset × WAVE_DELAY
                // for visible rows; e.g. first = 3 and position = 5 give 1 + 2 × 40 = 81.
                long delay = channel.equals(origin) ? -1 : position >= first && position <= last ? 1 + (position - first) * WAVE_DELAY : 0;
                EpgEvents.EVENT_BUS.post(new EpgEvents.EpgPagerTimeRequest(channel, delay, time, lastGroup, animationGroup));
            }
        }
    }

    private static class ChannelAdapter extends HeterogeneousArrayRecyclerViewAdapter<RecyclerViewItem> {
    }

    /**
     * A channel row; rows are not recycled, since a pager keeps its channel's page index.
     */
    private class ChannelItem implements RecyclerViewItem<BindingViewHolderFactory<EpgChannelListItemBinding, ChannelItem>> {
        /**
         * The row's channel, also the key into epgData.
         */
        private final Channel channel;

        ChannelItem(Channel channel) {
            this.channel = channel;
        }

        @Override
        public int getViewType() {
            return R.id.view_type_epg_channel_item;
        }

        @Override
        public BindingViewHolderFactory<EpgChannelListItemBinding, ChannelItem> getViewHolderFactory() {
            return new BindingViewHolderFactory<EpgChannelListItemBinding, ChannelItem>(R.layout.epg_channel_list_item, ChannelItem.class, (itemBinding, item) -> {
                // Every row gets the shared epgData map and the epgTime at bind time.
                itemBinding.setEpgTime(epgTime);
                itemBinding.setEpgData(epgData);
                itemBinding.setChannel(item.channel);
                // The click handler reads epgTime when tapped, so the detail screen opens at the
                // time current then.
                itemBinding.channelImage.setOnClickListener(v -> EpgChannelDetailActivity_.intent(v.getContext())
                        .channel(item.channel)
                        .epgTimeMillis(epgTime.getMillis())
                        .start());
                itemBinding.executePendingBindings();
            }) {
                @Override
                public BindingBaseViewHolder<EpgChannelListItemBinding> createViewHolder(ViewGroup viewGroup) {
                    BindingBaseViewHolder<EpgChannelListItemBinding> holder = super.createViewHolder(viewGroup);
                    // Each channel row keeps its own holder for as long as it exists.
                    holder.setIsRecyclable(false);
                    return holder;
                }
            };
        }
    }
}
