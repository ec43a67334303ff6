/*
 * Fetches a show's comments through the API connector as futures. All three methods pass the show
 * id; the latest comments use no time values, and the other two pass the given comment's creation
 * time, in the third argument for getCommentsBefore and in the second for getCommentsSince.
 */
package de.cyreno.android.common.comments.data;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.Comment;
import de.cyreno.android.common.api.connector.CFApi;

import java.util.List;

import java8.util.concurrent.CompletableFuture;

public class CommentsLoader {
    /**
     * Must be assigned before any method here runs; CommentsLoader_ sets it during construction.
     */
    CFApi api;

    @NonNull
    public CompletableFuture<List<Comment>> getLatestComments(@NonNull String showId) {
        return api.methods().getComments(showId, null, null);
    }

    @NonNull
    public CompletableFuture<List<Comment>> getCommentsBefore(@NonNull Comment comment) {
        return api.methods().getComments(comment.getShowId(), null, comment.getCreatedAt());
    }

    @NonNull
    public CompletableFuture<List<Comment>> getCommentsSince(@NonNull Comment comment) {
        return api.methods().getComments(comment.getShowId(), comment.getCreatedAt(), null);
    }
}
