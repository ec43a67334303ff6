/*
 * Keeps subscribed competition teams current by delegating to a HashMapDataUpdater keyed by the
 * team's string id, which fetches single teams from the API and passes each refreshed map to
 * TeamsLoader. init must run before subscribe or triggerUpdate, since updater is null until then.
 */
package de.cyreno.android.common.soccer.data.updater;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.common.api.connector.CFApi;
import de.cyreno.android.common.data.updater.DataUpdater;
import de.cyreno.android.common.data.updater.HashMapDataUpdater;
import de.cyreno.android.common.data.updater.ItemAdapter;
import de.cyreno.android.common.data.updater.Subscription;
import de.cyreno.android.common.soccer.data.team.TeamsLoader;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import java8.util.concurrent.CompletableFuture;
import java8.util.function.Consumer;
import java8.util.stream.StreamSupport;

public class TeamsUpdater {

    private static final TimeUnit UPDATE_UNIT = TimeUnit.SECONDS;

    TeamsLoader teamsLoader;
    CFApi api;

    private DataUpdater<SoccerCompetitionTeam> updater;



    void init() {
        // 20 with UPDATE_UNIT goes to the updater unchanged; the callback stores every team in the
        // loader and returns the same map.
        this.updater = new HashMapDataUpdater<>(20, UPDATE_UNIT, new TeamItemAdapter(), (itemsMap) -> {
            this.updateStores(itemsMap);
            return itemsMap;
        });
    }

    private Map<String, SoccerCompetitionTeam> updateStores(Map<String, SoccerCompetitionTeam> itemsMap) {
        StreamSupport.stream(itemsMap.values()).forEach(team -> teamsLoader.updateData(team));
        return itemsMap;
    }


    private class TeamItemAdapter implements ItemAdapter<SoccerCompetitionTeam, String> {

        @Override
        @NonNull
        public CompletableFuture<SoccerCompetitionTeam> updateItem(String key) {
            // The string key goes straight to the API, with none of the conversion that game ids
            // need.
            return api.methods().getCompetitionTeam(key);
        }


        @Override
        @NonNull
        public String getItemId(@NonNull SoccerCompetitionTeam team) {
            return team.getId();
        }


        @Override
        public boolean areContentsTheSame(@NonNull SoccerCompetitionTeam oldItem, @NonNull SoccerCompetitionTeam newItem) {
            // True when the new updatedAt is equal to or earlier than the old one, so only a
            // strictly later timestamp marks a team as changed.
            return !newItem.getUpdatedAt().isAfter(oldItem.getUpdatedAt());
        }
    }


    public Subscription subscribe(Collection<SoccerCompetitionTeam> items, Consumer<Collection<SoccerCompetitionTeam>> onNewUpdate) {
        return this.updater.subscribe(items, onNewUpdate);
    }


    public void triggerUpdate() {
        this.updater.triggerUpdate();
    }
}
