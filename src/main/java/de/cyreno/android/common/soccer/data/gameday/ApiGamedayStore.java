/*
 * Fetches a competition's games from the remote API for the segment's gameday, and never consults
 * the wrapped store. The -1 sentinel instead fetches the games with no gameday filter.
 */
package de.cyreno.android.common.soccer.data.gameday;

import androidx.annotation.NonNull;

import de.cyreno.android.api.CyrenoApi;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.data.segmented.SegmentedDataStore;
import de.cyreno.android.common.data.segmented.SegmentedDataStoreDecorator;

import java.util.Collection;

import java8.util.concurrent.CompletableFuture;

class ApiGamedayStore extends SegmentedDataStoreDecorator<SoccerGame, SoccerGamedaySegment, SoccerGamedayItemInfo> {

    private final CyrenoApi api;

    ApiGamedayStore(@NonNull SegmentedDataStore<SoccerGame, SoccerGamedaySegment, SoccerGamedayItemInfo> decorated, @NonNull CyrenoApi api) {
        super(decorated);
        this.api = api;
    }

    @Override
    @NonNull
    public CompletableFuture<? extends Collection<SoccerGame>> getData(@NonNull SoccerGamedaySegment segment, @NonNull SoccerGamedayItemInfo itemInfo) {
        // gameday -1 requests games without a gameday filter
        if (segment.getGameday() == -1) {
            // The cast to Integer fixes which getSoccerGames overload a bare null binds to.
            return api.getSoccerGames(segment.getCompetitionId(), (Integer) null);
        }
        // Any other gameday is passed through unchecked. GamedayLoader only lets through values
        // from 1 to the competition's gameday count.
        return api.getSoccerGames(segment.getCompetitionId(), segment.getGameday());
    }
}
