/*
 * Fetches the ticker comments of a soccer game through the API connector: all of them for a game,
 * or only those bounded by a given comment's creation time. The api field must be set before any
 * call, and each method passes the show id plus two time bounds, at most one of them non-null.
 */
package de.cyreno.android.common.soccer.data.ticker;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.Comment;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.api.connector.CFApi;

import java.util.List;

import java8.util.concurrent.CompletableFuture;

public class TickerLoader {

    CFApi api;



    @NonNull
    public CompletableFuture<List<Comment>> getTickerMessages(@NonNull SoccerGame game) {
        return this.api.methods().getTickerMessages(game.getShowId(), null, null);
    }

    @NonNull
    public CompletableFuture<List<Comment>> getCommentsBefore(@NonNull Comment comment) {
        return this.api.methods().getTickerMessages(comment.getShowId(), null, comment.getCreatedAt());
    }

    @NonNull
    public CompletableFuture<List<Comment>> getCommentsSince(@NonNull Comment comment) {
        return this.api.methods().getTickerMessages(comment.getShowId(), comment.getCreatedAt(), null);
    }
}
