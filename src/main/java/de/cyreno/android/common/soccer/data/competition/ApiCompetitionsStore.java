/*
 * Supplies competitions straight from the remote API as the real data source beneath the memory
 * store that CompetitionsLoader builds. getData answers every request from the API and never reads
 * the wrapped store.
 */
package de.cyreno.android.common.soccer.data.competition;

import androidx.annotation.NonNull;

import de.cyreno.android.api.CyrenoApi;
import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.common.data.segmented.SegmentedDataStore;
import de.cyreno.android.common.data.segmented.SegmentedDataStoreDecorator;

import java.util.Collection;

import java8.util.concurrent.CompletableFuture;

class ApiCompetitionsStore extends SegmentedDataStoreDecorator<SoccerCompetition, SoccerCompetitionSegment, SoccerCompetitionItemInfo> {

    private final CyrenoApi api;

    public ApiCompetitionsStore(@NonNull SegmentedDataStore<SoccerCompetition, SoccerCompetitionSegment, SoccerCompetitionItemInfo> decorated, @NonNull CyrenoApi api) {
        super(decorated);
        this.api = api;
    }

    @Override
    @NonNull
    public CompletableFuture<? extends Collection<SoccerCompetition>> getData(@NonNull SoccerCompetitionSegment segment, @NonNull SoccerCompetitionItemInfo itemInfo) {
        // The segment and item info are ignored, so every request fetches the full competition
        // list in one call, whatever segment id it carries.
        return api.getSoccerCompetitions();
    }
}
