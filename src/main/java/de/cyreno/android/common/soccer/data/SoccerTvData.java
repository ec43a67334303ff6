/*
 * Holds the TV coverage for loaded games: game links indexed by game, plus broadcasts and channels
 * keyed by id. For each game it resolves the links into channel and broadcast containers, and data
 * for further months is merged into one instance through add.
 */
package de.cyreno.android.common.soccer.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.api.models.SoccerGameLink;
import de.cyreno.android.common.epg.data.ChannelBroadcastContainer;
import de.cyreno.android.common.soccer.data.links.IndexedGameLinks;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import java8.util.Objects;
import java8.util.function.Functions;
import java8.util.stream.Collectors;
import java8.util.stream.Stream;
import java8.util.stream.StreamSupport;

public class SoccerTvData {

    private final IndexedGameLinks gameLinks;

    private final Map<String, Broadcast> broadcastMap;

    private final Map<String, Channel> channelMap;

    public SoccerTvData() {
        this.gameLinks = new IndexedGameLinks();
        // mutable so that later data can be merged in via add()
        this.broadcastMap = new HashMap<>();
        this.channelMap = new HashMap<>();
    }

    public SoccerTvData(Collection<SoccerGameLink> gameLinks, Collection<Broadcast> broadcasts, Collection<Channel> channels) {
        this.gameLinks = new IndexedGameLinks(gameLinks);
        // Null entries are dropped; Collectors.toMap throws IllegalStateException if two
        // broadcasts or two channels share an id.
        this.broadcastMap = StreamSupport.stream(broadcasts).filter(Objects::nonNull).collect(Collectors.toMap(Broadcast::getId, Functions.identity()));
        this.channelMap = StreamSupport.stream(channels).filter(Objects::nonNull).collect(Collectors.toMap(Channel::getId, Functions.identity()));
    }

    public IndexedGameLinks getGameLinks() {
        return gameLinks;
    }

    public Map<String, Broadcast> getBroadcastMap() {
        return broadcastMap;
    }

    public Map<String, Channel> getChannelMap() {
        return channelMap;
    }

    public SoccerTvData add(SoccerTvData other) {
        // Entries from other replace entries with the same id; returns this so merges can be
        // chained.
        this.broadcastMap.putAll(other.getBroadcastMap());
        this.channelMap.putAll(other.getChannelMap());

        this.gameLinks.addGameLinks(other.getGameLinks().getAll());

        return this;
    }

    @NonNull public Collection<ChannelBroadcastContainer> getTvStreams(@NonNull SoccerGame game) {
        // Collected into a set, so containers that are equal under ChannelBroadcastContainer's
        // equals collapse into one.
        return getTvStreamsInternal(game).collect(Collectors.toSet());
    }

    @Nullable
    public ChannelBroadcastContainer getNextTvStream(@NonNull SoccerGame game) {
        // Returns the first container in its natural order, or null when the game has no stream.
        return getTvStreamsInternal(game).sorted().findFirst().orElse(null);
    }

    private Stream<ChannelBroadcastContainer> getTvStreamsInternal(@NonNull SoccerGame game) {
        // A link counts only if its channel is known, so without channel data a game has no
        // streams. A link without a broadcast id gives a channel-only container. A link whose
        // broadcast id is missing from the map gets a null broadcast.
        return StreamSupport.stream(gameLinks.forGameId(game.getId()))
                .filter(gl -> channelMap.containsKey(gl.getChannelId()))
                .map(gl -> {
                    String broadcastId = gl.getBroadcastId();
                    Channel channel = channelMap.get(gl.getChannelId());
                    return broadcastId == null ? new ChannelBroadcastContainer(channel) : new ChannelBroadcastContainer(channel, broadcastMap.get(broadcastId));
                });
    }
}
