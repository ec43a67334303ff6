/*
 * Decorates another segmented game store but answers both kinds of request itself by calling the
 * API instead of delegating. For a segment, the competition id and month go to the list call; for
 * a single game, the id goes to the single-game call.
 */
package de.cyreno.android.common.soccer.data.game;

import androidx.annotation.NonNull;

import de.cyreno.android.api.CyrenoApi;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.data.segmented.SegmentedDataStore;
import de.cyreno.android.common.data.segmented.SegmentedDataStoreDecorator;

import java.util.Collection;

import java8.util.concurrent.CompletableFuture;

/**
 * Fetches the games of one competition and month, and single games by id, straight from the API.
 */
class ApiGameStore extends SegmentedDataStoreDecorator<SoccerGame, SoccerGameSegment, SoccerGameItemInfo> {

    private final CyrenoApi api;

    ApiGameStore(@NonNull SegmentedDataStore<SoccerGame, SoccerGameSegment, SoccerGameItemInfo> decorated, @NonNull CyrenoApi api) {
        super(decorated);
        this.api = api;
    }

    @Override
    @NonNull
    public CompletableFuture<? extends Collection<SoccerGame>> getData(@NonNull SoccerGameSegment segment, @NonNull SoccerGameItemInfo itemInfo) {
        // Only the segment shapes the request; itemInfo is not consulted.
        return api.getSoccerGames(segment.getCompetitionId(), segment.getMonth());
    }

    @Override
    @NonNull
    public CompletableFuture<SoccerGame> getItem(String id, SoccerGameItemInfo itemInfo) {
        return api.getSoccerGame(id);
    }
}
