/*
 * Shows one channel's broadcasts for a single local day, scrolled to the broadcast running at the
 * EPG time. The caller fills channel and epgTimeMillis from the intent extras before onCreate
 * runs. doLoadData fetches the day through BroadcastsLoader and stores a copy in broadcasts;
 * displayData then refreshes the list and scrolls it. Picking a day in the strip keeps the time of
 * day, reloads that day and redraws on the UI executor.
 */
package de.cyreno.android.common.epg.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.EpgChannelDetailBinding;
import de.cyreno.android.common.databinding.EpgChannelDetailHeaderBinding;
import de.cyreno.android.common.databinding.EpgChannelDetailItemBinding;
import de.cyreno.android.common.epg.data.BroadcastsLoader;
import de.cyreno.android.common.epg.ui.EpgUtils;
import de.cyreno.android.common.epg.ui.adapter.EpgDayPickerAdapter;
import de.cyreno.android.common.epg.ui.detail.EpgDetailActivity_;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.ui.activities.FixedHeaderActivity;
import de.cyreno.android.common.ui.util.view_holder.BoundViewHolder;

import java.util.ArrayList;
import java.util.List;

import java8.util.concurrent.CompletableFuture;

import org.joda.time.DateTime;
import org.joda.time.Interval;

/**
 * A channel's schedule for one day, opened at the given EPG time; the day strip picks another
 * day.
 */
public class EpgChannelDetailActivity extends FixedHeaderActivity implements EpgDayPickerAdapter.OnDaySelectedListener {

    Channel channel;
    /**
     * Zero or less means no time was given, and onCreate then uses the current time.
     */
    long epgTimeMillis;

    BroadcastsLoader broadcastsLoader;
    EpgUtils epgUtils;
    EpgDayPickerAdapter dayPickerAdapter;

    /**
     * The date part comes from the chosen day; the time of day is kept across day changes.
     */
    private DateTime epgTime;
    /**
     * Stays null until the first load completes; isDataAvailable and the adapter's count both
     * depend on that.
     */
    @Nullable
    private List<Broadcast> broadcasts;
    private RecyclerView list;
    private final BroadcastAdapter adapter = new BroadcastAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // By this point epgTimeMillis has been read from the extras, so an absent extra, which
        // leaves 0, falls back to now.
        epgTime = epgTimeMillis > 0 ? new DateTime(epgTimeMillis) : DateTime.now();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getHeaderHeight() {
        return getResources().getDimensionPixelSize(R.dimen.imageHeaderHeight);
    }

    @Override
    protected View createHeaderView(ViewGroup headerContainer) {
        EpgChannelDetailHeaderBinding header = DataBindingUtil.inflate(getLayoutInflater(), R.layout.epg_channel_detail_header, headerContainer, false);
        header.setChannel(channel);
        return header.getRoot();
    }

    @Override
    protected View createMainContentView(ViewGroup rootContainer) {
        EpgChannelDetailBinding content = DataBindingUtil.inflate(getLayoutInflater(), R.layout.epg_channel_detail, rootContainer, false);
        // A horizontal day strip; whether it runs in reverse comes from a boolean resource.
        content.dayList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, getResources().getBoolean(R.bool.epg_day_picker_reverse)));
        content.dayList.setAdapter(dayPickerAdapter);
        // The adapter is given the current EPG time, and it is set again on each day pick.
        dayPickerAdapter.setEpgTime(epgTime);
        dayPickerAdapter.setOnDaySelectedListener(this);
        list = content.list;
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        return content.getRoot();
    }

    @Override
    public void onDaySelected(DateTime day) {
        // Example: with epgTime on Monday at 20:15, picking Wednesday gives Wednesday at 20:15.
        epgTime = day.withTime(epgTime.toLocalTime());
        dayPickerAdapter.setEpgTime(epgTime);
        setLoading(true);
        // The completion runs on the UI executor, because setLoading, displayData and onError all
        // touch views. Errors go to onError with false.
        doLoadData().whenCompleteAsync((result, error) -> {
            setLoading(false);
            if (error == null) {
                displayData();
            } else {
                onError(error, false);
            }
        }, Futures::uiExecutor);
    }

    @Override
    public boolean isDataAvailable() {
        return broadcasts != null;
    }

    @Override
    public boolean isDataOutdated() {
        return false;
    }

    @NonNull
    @Override
    public CompletableFuture<?> doLoadData() {
        // Covers one local day from its start up to the next day's start. Joda intervals exclude
        // the end, so Monday 20:15 loads [Monday 00:00, Tuesday 00:00).
        final DateTime day = epgTime.withTimeAtStartOfDay();
        // The result is copied into a new list that replaces broadcasts only once the future
        // succeeds.
        return broadcastsLoader.getBroadcasts(channel, new Interval(day, day.plusDays(1)))
                .thenAccept(result -> broadcasts = new ArrayList<>(result));
    }

    @NonNull
    @Override
    public CompletableFuture<?> doUpdateData() {
        // A refresh is just a fresh load of the same day.
        return doLoadData();
    }

    @Override
    public void clearUi() {
    }

    @Override
    public void setUpdating(boolean updating) {
    }

    @Override
    public void displayData() {
        setTitle(channel.getName());
        adapter.notifyDataSetChanged();
        // Returns -1 before the first broadcast and the list size after the last. Both are clamped
        // below: -1 becomes row 0, and size becomes the last row.
        int index = epgUtils.getIndexForTime(broadcasts, epgTime);
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(Math.max(0, Math.min(index, adapter.getItemCount() - 1)), 0);
    }

    private class BroadcastAdapter extends RecyclerView.Adapter<BoundViewHolder<EpgChannelDetailItemBinding>> {
        @NonNull
        @Override
        public BoundViewHolder<EpgChannelDetailItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BoundViewHolder<>(parent, R.layout.epg_channel_detail_item);
        }

        @Override
        public void onBindViewHolder(@NonNull BoundViewHolder<EpgChannelDetailItemBinding> holder, int position) {
            // Not null here, because getItemCount reports 0 while broadcasts is null.
            final Broadcast broadcast = broadcasts.get(position);
            holder.binding.setBroadcast(broadcast);
            // Each bind passes the current time, so the row can compare its broadcast against now.
            holder.binding.setNow(DateTime.now());
            // A tap opens the broadcast's detail screen with this broadcast and channel.
            holder.binding.setClickHandler(v -> EpgDetailActivity_.intent(v.getContext()).broadcast(broadcast).channel(channel).start());
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return broadcasts == null ? 0 : broadcasts.size();
        }
    }
}
