/*
 * Fetches a game's news through CFApi as a CompletableFuture, passing the game id as a string. The
 * api field must be set before any call, and GameNewsLoader_ sets it on creation.
 */
package de.cyreno.android.common.soccer.news;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.NewsItem;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.api.connector.CFApi;

import java.util.List;

import java8.util.concurrent.CompletableFuture;

/**
 * News about a game; older and newer pages are bounded by an item's publishing time.
 */
public class GameNewsLoader {

    CFApi api;

    @NonNull
    public CompletableFuture<List<NewsItem>> getLatestNews(@NonNull SoccerGame game) {
        return api.methods().getGameNews(String.valueOf(game.getId()), null, null);
    }

    @NonNull
    public CompletableFuture<List<NewsItem>> getNewsBefore(@NonNull SoccerGame game, @NonNull NewsItem item) {
        // An item's publishing time goes in the third argument for older news and in the second
        // for newer news; both null asks for the latest.
        return api.methods().getGameNews(String.valueOf(game.getId()), null, item.getPublishedAt());
    }

    @NonNull
    public CompletableFuture<List<NewsItem>> getNewsSince(@NonNull SoccerGame game, @NonNull NewsItem item) {
        return api.methods().getGameNews(String.valueOf(game.getId()), item.getPublishedAt(), null);
    }
}
