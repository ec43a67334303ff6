/*
 * Turns user actions on comments into backend calls through CFApi: posting a new comment, loading
 * the list of report reasons, and reporting a comment with one of them. Each method returns the
 * api's future directly; only posting does work first, turning the related users into JSON.
 */
package de.cyreno.android.common.comments.data;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.core.JsonProcessingException;

import de.cyreno.android.api.json.ConfiguredObjectMapper;
import de.cyreno.android.api.models.ApiModel;
import de.cyreno.android.api.models.Comment;
import de.cyreno.android.api.models.CommentReportReason;
import de.cyreno.android.common.api.connector.CFApi;

import java.util.List;

import java8.util.concurrent.CompletableFuture;

/**
 * Sends the user's comments and comment reports to the backend.
 */
public class CommentInteractionManager {
    CFApi api;

    /**
     * @return the comment as stored by the backend
     */
    @NonNull
    public CompletableFuture<Comment> postNewComment(@NonNull NewComment comment) {
        String relatedUsers = null;
        // With no related users, null is sent instead of an empty JSON array.
        if (!comment.getRelatedUsers().isEmpty()) {
            try {
                // sent as a JSON array of {id, source, screen_name}
                relatedUsers = ConfiguredObjectMapper.getInstance().writeValueAsString(comment.getRelatedUsers());
            } catch (JsonProcessingException e) {
                // A serialisation error comes back as an already failed future rather than being
                // thrown, so callers handle every error in the same future chain.
                return CompletableFuture.failedFuture(e);
            }
        }
        return api.methods().createComment(comment.getShowId(), comment.getText(), comment.getParentId(), relatedUsers);
    }

    @NonNull
    public CompletableFuture<List<CommentReportReason>> getCommentReportReasons() {
        return api.methods().getCommentReportReasons();
    }

    @NonNull
    public CompletableFuture<ApiModel> reportComment(@NonNull Comment comment, @NonNull CommentReportReason reason) {
        // Only the two ids are sent; the reason's text stays on the client.
        return api.methods().reportComment(comment.getId(), reason.getId());
    }
}
