/*
 * Fetches all soccer news through CFApi as a CompletableFuture. The api field must be set first,
 * which SoccerNewsLoader_ does on creation.
 */
package de.cyreno.android.common.soccer.news;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.NewsItem;
import de.cyreno.android.common.api.connector.CFApi;

import java.util.List;

import java8.util.concurrent.CompletableFuture;

/**
 * All soccer news; older and newer pages are bounded by an item's publishing time.
 */
public class SoccerNewsLoader {

    CFApi api;

    @NonNull
    public CompletableFuture<List<NewsItem>> getLatestNews() {
        return api.methods().getSoccerNews(null, null);
    }

    @NonNull
    public CompletableFuture<List<NewsItem>> getNewsBefore(@NonNull NewsItem item) {
        // The time goes in the second argument for older news and in the first for newer news;
        // both null asks for the latest.
        return api.methods().getSoccerNews(null, item.getPublishedAt());
    }

    @NonNull
    public CompletableFuture<List<NewsItem>> getNewsSince(@NonNull NewsItem item) {
        return api.methods().getSoccerNews(item.getPublishedAt(), null);
    }
}
