/*
 * Network layer of the team store chain. It answers segment and single-item reads directly from
 * CyrenoApi and does not call the wrapped delegate for them. The itemInfo argument is not used by
 * either read.
 */
package de.cyreno.android.common.soccer.data.team;

import androidx.annotation.NonNull;

import de.cyreno.android.api.CyrenoApi;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.common.data.segmented.SegmentedDataStore;
import de.cyreno.android.common.data.segmented.SegmentedDataStoreDecorator;

import java.util.Collection;

import java8.util.concurrent.CompletableFuture;

class ApiTeamStore extends SegmentedDataStoreDecorator<SoccerCompetitionTeam, SoccerTeamSegment, SoccerTeamItemInfo> {
    private final CyrenoApi api;

    public ApiTeamStore(@NonNull SegmentedDataStore<SoccerCompetitionTeam, SoccerTeamSegment, SoccerTeamItemInfo> delegateStore,
                        @NonNull CyrenoApi api) {
        super(delegateStore);
        this.api = api;
    }

    @NonNull
    @Override
    public CompletableFuture<? extends Collection<SoccerCompetitionTeam>> getData(@NonNull SoccerTeamSegment segmentInfo, @NonNull SoccerTeamItemInfo itemInfo) {
        // The segment id, which SoccerTeamSegment fills with a competition id, selects the
        // competition whose teams are requested.
        return api.getCompetitionTeams(segmentInfo.getSegmentId());
    }

    @NonNull
    @Override
    public CompletableFuture<SoccerCompetitionTeam> getItem(String id, SoccerTeamItemInfo itemInfo) {
        return api.getCompetitionTeam(id);
    }
}
