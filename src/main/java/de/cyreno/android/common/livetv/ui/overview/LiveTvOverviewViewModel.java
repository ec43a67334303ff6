/*
 * Supplies the live TV overview with the user's channel list from LiveTvData and, per channel, a
 * LiveData of the broadcast currently on air. Both sources are fetched once in the constructor
 * from the application. Broadcast LiveData objects are cached by channel id for the view model's
 * lifetime, so repeated calls for one channel return the same object.
 */
package de.cyreno.android.common.livetv.ui.overview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.epg.data.BroadcastsLoader;
import de.cyreno.android.common.epg.data.BroadcastsLoader_;
import de.cyreno.android.common.epg.data.CurrentChannelBroadcast;
import de.cyreno.android.common.livetv.data.LiveTvChannels;
import de.cyreno.android.common.livetv.data.LiveTvData;
import de.cyreno.android.common.livetv.data.LiveTvData_;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import java8.util.Maps;

/**
 * The user's live TV channels and each channel's current broadcast (one LiveData per channel,
 * reused).
 */
public class LiveTvOverviewViewModel extends AndroidViewModel {

    private final LiveTvData liveTvData;
    private final BroadcastsLoader broadcastsLoader;
    /**
     * Keyed by channel id; entries are never removed, so the map grows by one for each distinct
     * channel requested.
     */
    private final Map<String, LiveData<Broadcast>> currentBroadcasts = new HashMap<>();

    public LiveTvOverviewViewModel(@NonNull Application application) {
        super(application);
        liveTvData = LiveTvData_.getInstance_(application);
        broadcastsLoader = BroadcastsLoader_.getInstance_(application);
    }

    @NonNull
    public LiveData<Collection<LiveTvChannels.LiveTvChannel>> getData() {
        return liveTvData.getUserData();
    }

    @NonNull
    public LiveData<Broadcast> getCurrentBroadcast(@NonNull Channel channel) {
        // For an id already cached this returns the existing LiveData even when a different
        // Channel object is passed; the Channel from the first call is the one kept.
        return Maps.computeIfAbsent(currentBroadcasts, channel.getId(),
                id -> new CurrentChannelBroadcast(channel, broadcastsLoader::getBroadcasts));
    }
}
