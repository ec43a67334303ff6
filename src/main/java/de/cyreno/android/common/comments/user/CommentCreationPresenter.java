package de.cyreno.android.common.comments.user;

import androidx.annotation.Nullable;

import de.cyreno.android.api.models.Comment;
import de.cyreno.android.common.comments.data.NewComment;

import java8.util.function.Consumer;

/**
 * The input through which the user writes a new comment or a reply.
 */
public interface CommentCreationPresenter {

    /**
     * Only shows or hides the input; the reply target is set through prepareCommentCreationUI.
     */
    void showCommentCreationUI(boolean show);

    /**
     * The listener receives every comment the user submits.
     */
    void setOnNewCommentListener(@Nullable Consumer<NewComment> listener);

    /**
     * Reports the outcome of sending a submitted comment; a null exception means success.
     */
    void onCreateCommentResult(@Nullable NewComment comment, @Nullable Throwable exception);

    /**
     * Prepares the input for a reply to the given comment.
     */
    void prepareCommentCreationUI(@Nullable Comment replyToComment);
}
