/*
 * Keeps subscribed soccer games current by delegating to a HashMapDataUpdater keyed by game id,
 * which fetches single games from the API and passes each refreshed map to GamesLoader. init must
 * run before subscribe or triggerUpdate, because updater stays null until then.
 */
package de.cyreno.android.common.soccer.data.updater;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.api.connector.CFApi;
import de.cyreno.android.common.data.updater.DataUpdater;
import de.cyreno.android.common.data.updater.HashMapDataUpdater;
import de.cyreno.android.common.data.updater.ItemAdapter;
import de.cyreno.android.common.data.updater.Subscription;
import de.cyreno.android.common.soccer.data.game.GamesLoader;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import java8.util.concurrent.CompletableFuture;
import java8.util.function.Consumer;
import java8.util.stream.StreamSupport;

public class GamesUpdater {

    private static final TimeUnit UPDATE_UNIT = TimeUnit.SECONDS;

    GamesLoader gamesLoader;
    CFApi api;

    private DataUpdater<SoccerGame> updater;


    void init() {
        // 15 with UPDATE_UNIT is handed to the updater as is; the callback pushes the map into the
        // loader and returns that same map.
        this.updater = new HashMapDataUpdater<>(15, UPDATE_UNIT, new GameItemAdapter(), gamesMap -> {
            this.updateStores(gamesMap);
            return gamesMap;
        });
    }


    private Map<Long, SoccerGame> updateStores(Map<Long, SoccerGame> gamesMap) {
        StreamSupport.stream(gamesMap.values()).forEach(gamesLoader::updateData);
        return gamesMap;
    }


    private class GameItemAdapter implements ItemAdapter<SoccerGame, Long> {

        @Override
        @NonNull
        public CompletableFuture<SoccerGame> updateItem(Long key) {
            // Ids are Long keys but the API takes a string, so key 42 is requested as "42".
            return api.methods().getSoccerGame(String.valueOf(key));
        }


        @Override
        @NonNull
        public Long getItemId(@NonNull SoccerGame game) {
            return game.getId();
        }


        @Override
        public boolean areContentsTheSame(@NonNull SoccerGame oldItem, @NonNull SoccerGame newItem) {
            // Equal timestamps or an older fetched copy count as the same; only a strictly later
            // updatedAt counts as changed.
            return !newItem.getUpdatedAt().isAfter(oldItem.getUpdatedAt());
        }
    }


    public Subscription subscribe(Collection<SoccerGame> items, Consumer<Collection<SoccerGame>> subscriber) {
        return this.updater.subscribe(items, subscriber);
    }


    public void triggerUpdate() {
        this.updater.triggerUpdate();
    }
}
