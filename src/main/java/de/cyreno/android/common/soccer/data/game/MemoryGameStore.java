/*
 * Wraps a games store in MemorySegmentedDataStore, passing 36 to the base constructor along with
 * the wrapped store. Each segment it holds is one competition and month pair.
 */
package de.cyreno.android.common.soccer.data.game;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.data.segmented.MemorySegmentedDataStore;
import de.cyreno.android.common.data.segmented.SegmentedDataStore;

class MemoryGameStore extends MemorySegmentedDataStore<SoccerGame, SoccerGameSegment, SoccerGameItemInfo> {

    MemoryGameStore(@NonNull SegmentedDataStore<SoccerGame, SoccerGameSegment, SoccerGameItemInfo> decorated) {
        super(36, decorated);
    }

}
