/*
 * In-memory outer layer of the team store chain. It passes a fixed 20 and the store it wraps to
 * MemorySegmentedDataStore, and TeamsLoader sends its store requests to this layer.
 */
package de.cyreno.android.common.soccer.data.team;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.common.data.segmented.MemorySegmentedDataStore;
import de.cyreno.android.common.data.segmented.SegmentedDataStore;

class MemoryTeamStore extends MemorySegmentedDataStore<SoccerCompetitionTeam, SoccerTeamSegment, SoccerTeamItemInfo> {
    public MemoryTeamStore(@NonNull SegmentedDataStore<SoccerCompetitionTeam, SoccerTeamSegment, SoccerTeamItemInfo> store) {
        super(20, store);
    }
}
