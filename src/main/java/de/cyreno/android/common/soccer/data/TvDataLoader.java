/*
 * Builds SoccerTvData from game links, loaded either for a whole month filtered to given
 * competitions or for a set of games. The broadcasts and channels those links refer to are then
 * resolved through optional adapters. The two lookups run side by side, and their results are
 * joined into one SoccerTvData. Without an adapter, the matching collection stays empty.
 */
package de.cyreno.android.common.soccer.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.api.models.SoccerGameLink;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.soccer.data.links.GameLinksLoader;

import java.util.Collection;
import java.util.Collections;

import java8.util.concurrent.CompletableFuture;
import java8.util.function.Function;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.joda.time.DateTime;

public class TvDataLoader {

    GameLinksLoader gameLinksLoader;

    /**
     * Each adapter maps one id to a future of its object; either may be null, which skips that
     * lookup.
     */
    @Nullable private Function<String, CompletableFuture<Broadcast>> broadcastAdapter;
    @Nullable private Function<String, CompletableFuture<Channel>> channelAdapter;

    public void setBroadcastAdapter(@Nullable Function<String, CompletableFuture<Broadcast>> broadcastAdapter) {
        this.broadcastAdapter = broadcastAdapter;
    }

    public void setChannelAdapter(@Nullable Function<String, CompletableFuture<Channel>> channelAdapter) {
        this.channelAdapter = channelAdapter;
    }

    @NonNull public CompletableFuture<SoccerTvData> loadTvData(@NonNull DateTime startOfMonth,
                                                               @Nullable Collection<Integer> competitionIds) {
        return gameLinksLoader.getGameLinks(startOfMonth)
                .thenApply(items -> StreamSupport.stream(items)
                        .filter(gl -> competitionIds == null || competitionIds.contains(gl.getCompetitionId()))
                        .collect(Collectors.toSet()))
                .thenCompose(gameLinks -> fetchBroadcasts(gameLinks)
                        .thenCombine(fetchChannels(gameLinks), (broadcasts, channels) -> new SoccerTvData(gameLinks, broadcasts, channels)));
    }

    @NonNull public CompletableFuture<SoccerTvData> loadTvData(@NonNull Collection<SoccerGame> games) {
        // Links are loaded per game through the batch helper, and the per-game collections are
        // flattened into one set before resolving.
        return Futures.parallelBatch(games, gameLinksLoader::getGameLinks)
                .thenApply(items -> StreamSupport.stream(items).flatMap(StreamSupport::stream).collect(Collectors.toSet()))
                .thenCompose(gameLinks -> fetchBroadcasts(gameLinks)
                        .thenCombine(fetchChannels(gameLinks), (broadcasts, channels) -> new SoccerTvData(gameLinks, broadcasts, channels)));
    }

    private CompletableFuture<Collection<Broadcast>> fetchBroadcasts(Collection<SoccerGameLink> gameLinks) {
        if (broadcastAdapter != null) {
            // Each distinct non-empty broadcast id is looked up once; links without a broadcast id
            // add nothing here.
            return Futures.parallelBatch(StreamSupport.stream(gameLinks).map(SoccerGameLink::getBroadcastId).filter(x -> !TextUtils.isEmpty(x)).collect(Collectors.toSet()),
                    broadcastAdapter);
        }
        // With no adapter, no broadcasts are resolved, so a link with a broadcast id later gets a
        // null broadcast.
        return CompletableFuture.completedFuture(Collections.emptySet());
    }

    private CompletableFuture<Collection<Channel>> fetchChannels(Collection<SoccerGameLink> gameLinks) {
        if (channelAdapter != null) {
            return Futures.parallelBatch(StreamSupport.stream(gameLinks).map(SoccerGameLink::getChannelId).filter(x -> !TextUtils.isEmpty(x)).collect(Collectors.toSet()),
                    channelAdapter);
        }
        // Without channels, SoccerTvData drops every link, so the result offers no streams at all.
        return CompletableFuture.completedFuture(Collections.emptySet());
    }

}
