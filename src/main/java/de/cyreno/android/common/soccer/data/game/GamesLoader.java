/*
 * Serves a competition's games one month at a time and also handles single-game lookup, updates
 * and a team's games. Months outside the competition's span get an already completed empty result
 * without touching the store. Accepted months become a SoccerGameSegment keyed by competition id
 * and year-month. getNextGames calls the API directly instead of going through any store.
 */
package de.cyreno.android.common.soccer.data.game;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.api.models.SoccerTeam;
import de.cyreno.android.common.api.connector.CFApi;
import de.cyreno.android.common.data.segmented.EmptySegmentedDataStore;
import de.cyreno.android.common.data.segmented.SegmentedDataStore;

import java.util.Collection;
import java.util.Collections;

import java8.util.concurrent.CompletableFuture;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.joda.time.DateTime;
import org.joda.time.Interval;

@EBean
public class GamesLoader {

    @Bean
    CFApi api;

    private SoccerGameItemInfo itemInfo;

    private SegmentedDataStore<SoccerGame, SoccerGameSegment, SoccerGameItemInfo> gamesStore;

    @AfterInject
    protected void init() {
        itemInfo = new SoccerGameItemInfo();

        SegmentedDataStore<SoccerGame, SoccerGameSegment, SoccerGameItemInfo> emptyStore = new EmptySegmentedDataStore<>();
        ApiGameStore apiStore = new ApiGameStore(emptyStore, api.methods());
        gamesStore = new MemoryGameStore(apiStore);
        // the memory cache is bypassed; requests go straight to the API store
        gamesStore = apiStore;
    }


    /**
     * The span runs from the first day of the earliest game's month to the first day of the month
     * after the latest game. For example, games from the 15th of August to the 20th of May give 1
     * August 00:00 to 1 June 00:00. Joda's Interval includes its start and excludes its end, so
     * any instant in May passes but 1 June 00:00 does not. The Interval constructor throws if the
     * computed end lies before the start.
     */
    public CompletableFuture<? extends Collection<SoccerGame>> getGames(SoccerCompetition competition, DateTime month) {
        DateTime from = competition.getEarliestGameAt().withTimeAtStartOfDay().withDayOfMonth(1);
        DateTime to = competition.getLatestGameAt().withTimeAtStartOfDay().plusMonths(1).withDayOfMonth(1);

        if (!new Interval(from, to).contains(month)) {
            return CompletableFuture.completedFuture(Collections.emptyList());
        }

        // Only the competition id and the year-month of month reach the segment, so every day
        // within one month maps to the same segment id.
        SoccerGameSegment segment = new SoccerGameSegment(String.valueOf(competition.getId()), month);
        return gamesStore.getData(segment, itemInfo);
    }

    public CompletableFuture<? extends Collection<SoccerGame>> getNextGames(@NonNull SoccerTeam team) {
        return api.methods().getSoccerGames(team.getId());
    }

    @NonNull
    public CompletableFuture<SoccerGame> getGame(String gameId) {
        return gamesStore.getItem(gameId, new SoccerGameItemInfo());
    }

    @NonNull
    public CompletableFuture<Void> updateData(@NonNull SoccerGame data) {
        return gamesStore.updateData(data, itemInfo);
    }
}
