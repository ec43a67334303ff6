/*
 * Loads the EPG channel list once and shares one future among all callers until it fails or grows
 * stale. A successful result is saved to the database and returned sorted by the channels' natural
 * order. If the API call fails, the stored channels are read back and used instead. The
 * user-filtered list and single-channel lookups are derived from the same future.
 */
package de.cyreno.android.common.epg.data;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.api.connector.CFApi;
import de.cyreno.android.common.data.db.DatabaseHelper;
import de.cyreno.android.common.epg.data.db.DBChannel;
import de.cyreno.android.common.epg.settings.EpgSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import java8.util.concurrent.CompletableFuture;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * Loads the EPG channels (1/tv/channels?in_epg=true), sorted by channel number. A successful load
 * is kept in memory for an hour and written to the database, which answers when the API fails.
 */
public class ChannelsLoader {

    private static final long TTL = TimeUnit.HOURS.toMillis(1);

    CFApi api;
    Context context;
    EpgSettings epgSettings;

    /**
     * The shared load; while it is still pending every caller receives this same future.
     */
    private CompletableFuture<List<Channel>> channels;
    private long loadedAt;

    @NonNull
    public synchronized CompletableFuture<List<Channel>> getEpgChannels() {
        // Reloads only when nothing was loaded, or when the last load finished and either failed
        // or is older than TTL. Example: a load started at time t is reused until t + 3,600,000
        // ms.
        if (channels == null || (channels.isDone() && (channels.isCompletedExceptionally() || System.currentTimeMillis() > loadedAt + TTL))) {
            // Taken when the request starts, not when it completes.
            loadedAt = System.currentTimeMillis();
            channels = api.methods().getEpgChannels()
                    .thenApply(list -> {
                        saveChannels(list);
                        return sort(list);
                    })
                    .exceptionally(t -> {
                        List<Channel> stored = readChannels();
                        if (stored.isEmpty()) {
                            throw new RuntimeException(t);
                        }
                        return sort(stored);
                    });
        }
        return channels;
    }

    /**
     * The EPG channels the user chose, in the user's order.
     */
    @NonNull
    public CompletableFuture<Collection<Channel>> getEpgUserChannels() {
        return getEpgChannels().thenApply(epgSettings::applyUserSettings);
    }

    @NonNull
    public CompletableFuture<Channel> getChannel(String id) {
        // Completes with null when no EPG channel has that id.
        return getEpgChannels().thenApply(list -> StreamSupport.stream(list).filter(c -> c.getId().equals(id)).findFirst().orElse(null));
    }

    private static List<Channel> sort(Collection<Channel> list) {
        return StreamSupport.stream(list).sorted().collect(Collectors.toList());
    }

    private Dao<DBChannel, String> getDao() throws Exception {
        return OpenHelperManager.getHelper(context, DatabaseHelper.class).getDao(DBChannel.class);
    }

    private void saveChannels(Collection<Channel> list) {
        try {
            Dao<DBChannel, String> dao = getDao();
            // Runs as a batch, so the table is cleared and refilled in one go. Any error is only
            // logged and the fetched list is still returned.
            dao.callBatchTasks(() -> {
                TableUtils.clearTable(dao.getConnectionSource(), DBChannel.class);
                for (Channel channel : list) {
                    dao.createOrUpdate(new DBChannel(channel));
                }
                return null;
            });
        } catch (Exception e) {
            Log.d("ChannelsLoader", "saveChannels failed", e);
        }
    }

    private List<Channel> readChannels() {
        List<Channel> list = new ArrayList<>();
        try {
            // Only rows flagged in_epg are returned. A read error yields an empty list, which
            // makes the fallback fail.
            for (DBChannel dbChannel : getDao().queryForEq("in_epg", true)) {
                list.add(dbChannel.toChannel());
            }
        } catch (Exception e) {
            Log.d("ChannelsLoader", "readChannels failed", e);
        }
        return list;
    }
}
