/*
 * Builds a three-layer competition store once fields are injected: memory over API over an empty
 * store. It exposes the full list filtered to visible entries, plus a narrower set of the
 * competitions whose in-app list contains this app's id. Both lookups read the same single
 * "__all__" segment through the memory layer.
 */
package de.cyreno.android.common.soccer.data.competition;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.common.R;
import de.cyreno.android.common.api.connector.CFApi;
import de.cyreno.android.common.data.segmented.EmptySegmentedDataStore;
import de.cyreno.android.common.data.segmented.SegmentedDataStore;

import java.util.Collection;

import java8.util.concurrent.CompletableFuture;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.StringRes;

@EBean
public class CompetitionsLoader {

    @StringRes(R.string.app_id)
    String appId;

    @Bean
    CFApi api;

    private SegmentedDataStore<SoccerCompetition, SoccerCompetitionSegment, SoccerCompetitionItemInfo> competitionStore;

    /**
     * Runs only after api and appId are assigned, because the generated subclass sets both before
     * calling init. api.methods() is needed here to build the API layer.
     */
    @AfterInject
    protected void init() {
        SegmentedDataStore<SoccerCompetition, SoccerCompetitionSegment, SoccerCompetitionItemInfo> emptyStore = new EmptySegmentedDataStore<>();
        ApiCompetitionsStore apiStore = new ApiCompetitionsStore(emptyStore, api.methods());
        competitionStore = new MemoryCompetitionsStore(apiStore);
    }

    public CompletableFuture<? extends Collection<SoccerCompetition>> getCompetitions() {
        // This segment id matches the fixed "__all__" id that SoccerCompetitionItemInfo reports
        // for every competition.
        return competitionStore.getData(new SoccerCompetitionSegment("__all__"), new SoccerCompetitionItemInfo())
                .thenApply(competitions -> {
                    return StreamSupport.stream(competitions)
                            .filter(SoccerCompetition::isVisible).collect(Collectors.toList());
                });
    }

    public CompletableFuture<? extends Collection<SoccerCompetition>> getAppCompetitions() {
        // Builds on getCompetitions, so hidden competitions are dropped before the app check.
        // Collecting to a set collapses entries that are equal under SoccerCompetition.equals,
        // unlike the list from getCompetitions.
        return getCompetitions().thenApply(competitions -> StreamSupport.stream(competitions)
                .filter(competition -> competition.getInApps().contains(appId))
                .collect(Collectors.toSet()));
    }
}
