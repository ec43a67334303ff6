/*
 * Builds a memory-over-API store for gameday segments once api is injected, and answers gameday
 * requests through it. Out-of-range gamedays short-circuit to an already completed empty future
 * without reaching the store.
 */
package de.cyreno.android.common.soccer.data.gameday;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.api.connector.CFApi;
import de.cyreno.android.common.data.segmented.EmptySegmentedDataStore;
import de.cyreno.android.common.data.segmented.SegmentedDataStore;

import java.util.Collection;
import java.util.Collections;

import java8.util.concurrent.CompletableFuture;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class GamedayLoader {

    @Bean
    CFApi api;

    private SoccerGamedayItemInfo itemInfo;
    private SegmentedDataStore<SoccerGame, SoccerGamedaySegment, SoccerGamedayItemInfo> gamesStore;

    @AfterInject
    protected void init() {
        itemInfo = new SoccerGamedayItemInfo();
        SegmentedDataStore<SoccerGame, SoccerGamedaySegment, SoccerGamedayItemInfo> emptyStore = new EmptySegmentedDataStore<>();
        ApiGamedayStore apiStore = new ApiGamedayStore(emptyStore, api.methods());
        gamesStore = new MemoryGamedayStore(apiStore);
    }

    public CompletableFuture<? extends Collection<SoccerGame>> getGames(SoccerCompetition competition, int gameday) {
        // The accepted range is 1 through getGamedayCount inclusive, plus -1. With 34 gamedays, 1,
        // 34 and -1 reach the store, while 0, 35 and -2 get an empty list.
        if ((gameday > 0 && gameday <= competition.getGamedayCount()) || gameday == -1) {
            return gamesStore.getData(new SoccerGamedaySegment(String.valueOf(competition.getId()), gameday), itemInfo);
        }
        return CompletableFuture.completedFuture(Collections.emptyList());
    }
}
