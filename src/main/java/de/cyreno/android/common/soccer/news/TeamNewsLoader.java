/*
 * Fetches a team's news through CFApi as a CompletableFuture, passing the team id as getId returns
 * it rather than as a string. The api field must be set first, and TeamNewsLoader_ does that on
 * creation.
 */
package de.cyreno.android.common.soccer.news;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.NewsItem;
import de.cyreno.android.api.models.SoccerTeam;
import de.cyreno.android.common.api.connector.CFApi;

import java.util.List;

import java8.util.concurrent.CompletableFuture;

/**
 * News about a team; older and newer pages are bounded by an item's publishing time.
 */
public class TeamNewsLoader {

    CFApi api;

    @NonNull
    public CompletableFuture<List<NewsItem>> getLatestNews(@NonNull SoccerTeam team) {
        return api.methods().getTeamNews(team.getId(), null, null);
    }

    @NonNull
    public CompletableFuture<List<NewsItem>> getNewsBefore(@NonNull SoccerTeam team, @NonNull NewsItem item) {
        // Older news puts the time in the third argument, newer news in the second.
        return api.methods().getTeamNews(team.getId(), null, item.getPublishedAt());
    }

    @NonNull
    public CompletableFuture<List<NewsItem>> getNewsSince(@NonNull SoccerTeam team, @NonNull NewsItem item) {
        return api.methods().getTeamNews(team.getId(), item.getPublishedAt(), null);
    }
}
