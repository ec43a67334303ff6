/*
 * Fetches a competition's news through CFApi as a CompletableFuture, passing the competition id as
 * a string. The api field must be set before any call, and CompetitionNewsLoader_ sets it on
 * creation.
 */
package de.cyreno.android.common.soccer.news;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.NewsItem;
import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.common.api.connector.CFApi;

import java.util.List;

import java8.util.concurrent.CompletableFuture;

/**
 * News of a competition; older and newer pages are bounded by an item's publishing time.
 */
public class CompetitionNewsLoader {

    CFApi api;

    @NonNull
    public CompletableFuture<List<NewsItem>> getLatestNews(@NonNull SoccerCompetition competition) {
        return api.methods().getCompetitionNews(String.valueOf(competition.getId()), null, null);
    }

    @NonNull
    public CompletableFuture<List<NewsItem>> getNewsBefore(@NonNull SoccerCompetition competition, @NonNull NewsItem item) {
        // An item's publishing time goes in the third argument for older news and in the second
        // for newer news, as getNewsSince does; getLatestNews leaves both null.
        return api.methods().getCompetitionNews(String.valueOf(competition.getId()), null, item.getPublishedAt());
    }

    @NonNull
    public CompletableFuture<List<NewsItem>> getNewsSince(@NonNull SoccerCompetition competition, @NonNull NewsItem item) {
        return api.methods().getCompetitionNews(String.valueOf(competition.getId()), item.getPublishedAt(), null);
    }
}
