/*
 * Single shared entry point for competition team data, wired by AndroidAnnotations with the CFApi
 * bean and the root Context. After injection, init builds a store chain. Team list, single-team
 * and update calls then go to its outer layer, passing the competition id as the segment and a
 * shared SoccerTeamItemInfo. getTeam is the exception and calls the API directly.
 */
package de.cyreno.android.common.soccer.data.team;

import android.content.Context;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerTeam;
import de.cyreno.android.common.api.connector.CFApi;
import de.cyreno.android.common.data.segmented.EmptySegmentedDataStore;
import de.cyreno.android.common.data.segmented.SegmentedDataStore;

import java.util.Collection;

import java8.util.concurrent.CompletableFuture;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean(scope = EBean.Scope.Singleton)
public class TeamsLoader {
    @Bean
    CFApi api;

    @RootContext
    Context context;
    /**
     * Set only in init; the public store methods rely on init having run first.
     */
    private SegmentedDataStore<SoccerCompetitionTeam, SoccerTeamSegment, SoccerTeamItemInfo> teamStore;
    /**
     * One SoccerTeamItemInfo is reused for every request; it holds no state.
     */
    private SoccerTeamItemInfo itemInfo;

    /**
     * Builds the layers: empty store, then API, then database, then memory, each wrapping the one
     * before. Requests go to teamStore, which is the memory layer.
     */
    @AfterInject
    protected void init() {
        itemInfo = new SoccerTeamItemInfo();

        // The empty store is the innermost delegate that ends the chain.
        EmptySegmentedDataStore<SoccerCompetitionTeam, SoccerTeamSegment, SoccerTeamItemInfo> emptyStore =
                new EmptySegmentedDataStore<>();

        ApiTeamStore apiStore =
                new ApiTeamStore(emptyStore, api.methods());

        DBTeamsStore dbStore =
                new DBTeamsStore(apiStore, context);

        MemoryTeamStore memStore =
                new MemoryTeamStore(dbStore);

        teamStore = memStore;
    }

    public CompletableFuture<? extends Collection<SoccerCompetitionTeam>> getCompetitionTeams(String competition) {
        // A new SoccerTeamSegment is built on each call, with the competition string as its
        // segment id.
        return teamStore.getData(new SoccerTeamSegment(competition), itemInfo);
    }

    public CompletableFuture<? extends Collection<SoccerCompetitionTeam>> getCompetitionTeams(SoccerCompetition competition) {
        // The numeric id is turned into a string, for example 42 becomes "42", so this overload
        // and the String one address the same segment.
        return getCompetitionTeams(String.valueOf(competition.getId()));
    }

    @NonNull
    public CompletableFuture<SoccerCompetitionTeam> getCompetitionTeam(String id) {
        return teamStore.getItem(id, itemInfo);
    }

    @NonNull
    public CompletableFuture<Void> updateData(@NonNull SoccerCompetitionTeam team) {
        return teamStore.updateData(team, itemInfo);
    }

    @NonNull
    public CompletableFuture<SoccerTeam> getTeam(@NonNull String id) {
        // Bypasses the store layers, so each call goes to the API and nothing is cached here.
        return api.methods().getSoccerTeam(id);
    }

}
