/*
 * Pairs a tip's broadcast with its resolved channel and a hero flag. The static helpers turn tip
 * wrappers, or plain broadcasts, into a lazy stream of these pairs, looking up each broadcast's
 * channel by id in the given map.
 */
package de.cyreno.android.common.epg.data;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.BroadcastTipps;
import de.cyreno.android.api.models.Channel;

import java.util.Collection;
import java.util.Map;

import java8.util.stream.Stream;
import java8.util.stream.StreamSupport;

/**
 * A tip's broadcast with its channel; hero tips are shown as large cards.
 */
public class BroadcastTippWrapper {

    @NonNull
    private final Broadcast broadcast;
    @NonNull
    private final Channel channel;
    private final boolean hero;

    public BroadcastTippWrapper(@NonNull Broadcast broadcast, @NonNull Channel channel, boolean hero) {
        this.broadcast = broadcast;
        this.channel = channel;
        this.hero = hero;
    }

    /**
     * Keeps the tips whose broadcast is known and whose channel is in the map.
     */
    public static Stream<BroadcastTippWrapper> collect(Collection<BroadcastTipps.Wrapper> tipps, boolean hero, Map<String, Channel> channelsById) {
        // Extracts each tip's broadcast and hands the stream on, so both entry points share one
        // filter.
        return collectBroadcasts(StreamSupport.stream(tipps).map(BroadcastTipps.Wrapper::getBroadcast), hero, channelsById);
    }

    /**
     * The stream is lazy. The filter and the map lookups run only when the caller consumes it, so
     * channelsById must still be valid then. A broadcast whose channel id is not a key is dropped,
     * as is a null broadcast.
     */
    public static Stream<BroadcastTippWrapper> collectBroadcasts(Stream<Broadcast> broadcasts, boolean hero, Map<String, Channel> channelsById) {
        return broadcasts
                .filter(b -> b != null && channelsById.containsKey(b.getChannelId()))
                .map(b -> new BroadcastTippWrapper(b, channelsById.get(b.getChannelId()), hero));
    }

    @NonNull
    public Broadcast getBroadcast() {
        return broadcast;
    }

    @NonNull
    public Channel getChannel() {
        return channel;
    }

    public boolean isHero() {
        return hero;
    }
}
