package de.cyreno.android.common.soccer.data.links;

import androidx.annotation.NonNull;

import de.cyreno.android.api.CyrenoApi;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.api.models.SoccerGameLink;
import de.cyreno.android.common.api.connector.CFApi;

import java.util.Collection;

import java8.util.concurrent.CompletableFuture;

import org.joda.time.DateTime;

/**
 * Loads the TV links of soccer games, for a whole month or for one game.
 */
public class GameLinksLoader {

    CFApi api;

    private CyrenoApi methods;

    /**
     * Must run before either getGameLinks call, since both go through methods and it stays null
     * until then.
     */
    protected void init() {
        methods = api.methods();
    }

    /**
     * The month is sent as "YYYY-MM", the same form the game segments use.
     */
    @NonNull
    public CompletableFuture<Collection<SoccerGameLink>> getGameLinks(@NonNull DateTime startOfMonth) {
        // The identity mapping only changes the future's declared result type to Collection.
        return methods.getGameLinks(startOfMonth.toString("YYYY-MM")).thenApply(links -> links);
    }

    @NonNull
    public CompletableFuture<Collection<SoccerGameLink>> getGameLinks(@NonNull SoccerGame game) {
        // Loads the links of this one game by its id, independent of the month.
        return methods.getGameLinksForGame(game.getId()).thenApply(links -> links);
    }
}
