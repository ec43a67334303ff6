/*
 * Wraps a gameday store in MemorySegmentedDataStore, passing 50 to the base constructor. Each
 * segment is one competition and gameday pair, including the -1 unfiltered request.
 */
package de.cyreno.android.common.soccer.data.gameday;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.data.segmented.MemorySegmentedDataStore;
import de.cyreno.android.common.data.segmented.SegmentedDataStore;

class MemoryGamedayStore extends MemorySegmentedDataStore<SoccerGame, SoccerGamedaySegment, SoccerGamedayItemInfo> {

    MemoryGamedayStore(@NonNull SegmentedDataStore<SoccerGame, SoccerGamedaySegment, SoccerGamedayItemInfo> decorated) {
        super(50, decorated);
    }

}
