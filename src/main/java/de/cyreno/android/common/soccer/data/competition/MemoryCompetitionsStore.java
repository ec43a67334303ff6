/*
 * Puts a MemorySegmentedDataStore in front of the API competitions store, passing 1 to the base
 * constructor along with the wrapped store. CompetitionsLoader only ever requests the single
 * "__all__" segment.
 */
package de.cyreno.android.common.soccer.data.competition;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.common.data.segmented.MemorySegmentedDataStore;
import de.cyreno.android.common.data.segmented.SegmentedDataStore;

class MemoryCompetitionsStore extends MemorySegmentedDataStore<SoccerCompetition, SoccerCompetitionSegment, SoccerCompetitionItemInfo> {

    public MemoryCompetitionsStore(@NonNull SegmentedDataStore<SoccerCompetition, SoccerCompetitionSegment, SoccerCompetitionItemInfo> decorated) {
        super(1, decorated);
    }
}
