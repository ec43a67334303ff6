/*
 * Fetches a channel's broadcasts day by day through a layered segmented store. The memory store
 * wraps a database store, which wraps an API store whose own inner store is empty. Broadcasts are
 * grouped into segments keyed by channel id and day. The same key is derived for a single
 * broadcast from its channel and start time, so lookups by day and by item agree. getBroadcasts
 * requests one segment per day, waits for all of them, then filters, deduplicates and sorts the
 * result. init must run after api and context are set.
 */
package de.cyreno.android.common.epg.data;

import android.content.Context;

import androidx.annotation.NonNull;

import de.cyreno.android.api.Api;
import de.cyreno.android.api.CyrenoApi;
import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.api.connector.CFApi;
import de.cyreno.android.common.data.segmented.DBSegmentedDataStore;
import de.cyreno.android.common.data.segmented.EmptySegmentedDataStore;
import de.cyreno.android.common.data.segmented.ItemInfo;
import de.cyreno.android.common.data.segmented.MemorySegmentedDataStore;
import de.cyreno.android.common.data.segmented.SegmentInfo;
import de.cyreno.android.common.data.segmented.SegmentedDataStore;
import de.cyreno.android.common.data.segmented.SegmentedDataStoreDecorator;
import de.cyreno.android.common.epg.data.db.DBBroadcast;
import de.cyreno.android.common.epg.data.db.DBBroadcastSegment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import java8.util.concurrent.CompletableFuture;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.joda.time.DateTime;
import org.joda.time.Interval;

/**
 * Loads the broadcasts of a channel per day (api/epg_broadcasts_v2), cached in memory and in the
 * database, and single broadcasts by id.
 */
public class BroadcastsLoader {

    CFApi api;
    Context context;

    private SegmentedDataStore<Broadcast, DaySegment, BroadcastItemInfo> store;
    private final BroadcastItemInfo itemInfo = new BroadcastItemInfo();

    /**
     * The store is built here rather than in a field initialiser because it needs the api and
     * context assigned after construction.
     */
    protected void init() {
        ApiStore apiStore = new ApiStore(new EmptySegmentedDataStore<>(), api.methods());
        store = new MemorySegmentedDataStore<>(50, new DBStore(apiStore, context));
    }

    /**
     * All broadcasts of the channel that overlap the interval, sorted by start time; every day the
     * interval touches is one segment.
     */
    public CompletableFuture<Collection<Broadcast>> getBroadcasts(Channel channel, Interval interval) {
        List<CompletableFuture<? extends Collection<Broadcast>>> days = new ArrayList<>();
        // Days start at midnight in Api.TIME_ZONE, matching the dates used in segment ids.
        DateTime day = interval.getStart().withZone(Api.TIME_ZONE).withTimeAtStartOfDay();
        // The do-while always loads at least the first day, even for an empty interval. For
        // example, 22:00 to 02:00 the next day loads day one, then day two because its midnight is
        // before 02:00, and stops at day three.
        do {
            days.add(store.getData(new DaySegment(channel.getId(), day), itemInfo));
            day = day.plusDays(1);
        } while (day.isBefore(interval.getEnd()));

        // allOf completes only when every day has finished, so join() inside does not block. A
        // failed day makes the whole result fail.
        return CompletableFuture.allOf(days.toArray(new CompletableFuture[0]))
                .thenApply(v -> StreamSupport.stream(days)
                        .flatMap(f -> StreamSupport.stream(f.join()))
                        .filter(b -> b.getStarttime().isBefore(interval.getEnd()) && b.getEndtime().isAfter(interval.getStart()))
                        .distinct()
                        .sorted(Broadcast.COMPARE_STARTTIME)
                        .collect(Collectors.toList()));
    }

    @NonNull
    public CompletableFuture<Broadcast> getSingleBroadcast(String id) {
        return store.getItem(id, itemInfo);
    }

    /**
     * Builds the channel id, an underscore and the yyyy-MM-dd date in Api.TIME_ZONE, so any two
     * times on the same local day map to the same segment.
     */
    static String getSegmentId(String channelId, DateTime time) {
        return channelId + "_" + time.withZone(Api.TIME_ZONE).toString("yyyy-MM-dd");
    }

    static class DaySegment implements SegmentInfo {
        final String channelId;
        final DateTime day;

        DaySegment(String channelId, DateTime day) {
            this.channelId = channelId;
            this.day = day;
        }

        @NonNull
        @Override
        public String getSegmentId() {
            return BroadcastsLoader.getSegmentId(channelId, day);
        }

        @Override
        public int getSegmentTTL() {
            // 60 × 60 × 1000 = 3,600,000.
            return 60 * 60 * 1000;
        }
    }

    static class BroadcastItemInfo implements ItemInfo<Broadcast> {
        @NonNull
        @Override
        public String getSegmentId(Broadcast broadcast) {
            // A broadcast belongs to the day of its start time, so a broadcast running past
            // midnight is stored only under its first day.
            return BroadcastsLoader.getSegmentId(broadcast.getChannelId(), broadcast.getStarttime());
        }

        @NonNull
        @Override
        public String getItemId(Broadcast broadcast) {
            return broadcast.getId();
        }
    }

    static class ApiStore extends SegmentedDataStoreDecorator<Broadcast, DaySegment, BroadcastItemInfo> {
        private final CyrenoApi api;

        ApiStore(SegmentedDataStore<Broadcast, DaySegment, BroadcastItemInfo> store, CyrenoApi api) {
            super(store);
            this.api = api;
        }

        @NonNull
        @Override
        public CompletableFuture<? extends Collection<Broadcast>> getData(@NonNull DaySegment segment, @NonNull BroadcastItemInfo itemInfo) {
            // Does not consult the wrapped store, so every miss from the outer layers becomes an
            // API call. The day is already in Api.TIME_ZONE when it comes from getBroadcasts.
            return api.getChannelDayBroadcasts(segment.channelId, segment.day.toString("yyyy-MM-dd"));
        }

        @NonNull
        @Override
        public CompletableFuture<Broadcast> getItem(String id, BroadcastItemInfo itemInfo) {
            return api.getBroadcast(id);
        }
    }

    static class DBStore extends DBSegmentedDataStore<Broadcast, DaySegment, BroadcastItemInfo, DBBroadcastSegment, DBBroadcast> {
        DBStore(SegmentedDataStore<Broadcast, DaySegment, BroadcastItemInfo> store, Context context) {
            super(store, context, DBBroadcastSegment.class, DBBroadcast.class);
        }

        @Override
        protected DBBroadcastSegment createSegmentModel(DaySegment segment, long now) {
            // Records the segment id with the time it was stored, to be used against the segment's
            // TTL.
            return new DBBroadcastSegment(segment.getSegmentId(), now);
        }

        @Override
        protected DBBroadcast dataModelToDBModel(Broadcast broadcast, DBBroadcastSegment segmentModel) {
            return new DBBroadcast(broadcast, segmentModel);
        }

        @Override
        protected Broadcast dbModelToDataModel(DBBroadcast model) {
            return model.toBroadcast();
        }

        @Override
        protected String getDataSegmentIdFieldName() {
            // the column ORMLite derives for DBBroadcast.broadcastSegment
            return "broadcastSegment_id";
        }
    }
}
