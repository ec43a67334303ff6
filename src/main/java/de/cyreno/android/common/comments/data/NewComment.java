/*
 * Holds an unsent comment's show id, text, optional parent id and related users, none of which
 * change once built. The Builder collects these step by step: isReplyTo takes the parent id from
 * an existing comment, and addRelatedUsers and addRelatedUser add to an insertion-ordered set.
 * Users that are equal under RelatedUser's equals are kept once, in the order first added. build
 * hands the builder to the private constructor, which copies the set into an unmodifiable list, so
 * later builder calls do not reach a comment already built.
 */
package de.cyreno.android.common.comments.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.api.models.Comment;
import de.cyreno.android.api.models.CommentUser;
import de.cyreno.android.api.models.RelatedUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A comment written by the user that has not been sent yet.
 */
public class NewComment {

    @NonNull private final String showId;
    @NonNull private final String text;
    @Nullable private final String parentId;
    @NonNull private final List<RelatedUser> relatedUsers;

    private NewComment(Builder builder) {
        this.showId = builder.showId;
        this.text = builder.text;
        this.parentId = builder.parentId;
        // Copying the set keeps each built comment apart from the builder; e.g. calling
        // addRelatedUser after build leaves the earlier comment's list unchanged.
        this.relatedUsers = Collections.unmodifiableList(new ArrayList<>(builder.relatedUsers));
    }

    @NonNull
    public String getShowId() {
        return showId;
    }

    @NonNull
    public String getText() {
        return text;
    }

    /**
     * @return the id of the comment this one replies to, or null
     */
    @Nullable
    public String getParentId() {
        return parentId;
    }

    @NonNull
    public List<RelatedUser> getRelatedUsers() {
        return relatedUsers;
    }

    public static class Builder {
        private final String showId;
        private final String text;
        private String parentId;
        // a set, so a user named twice is sent once
        private final Set<RelatedUser> relatedUsers = new LinkedHashSet<>();

        public Builder(@NonNull String showId, @NonNull String text) {
            this.showId = showId;
            this.text = text;
        }

        public Builder isReplyTo(@NonNull Comment comment) {
            // A later isReplyTo call replaces the earlier parent id. The replied-to comment's
            // related users are not added here; addRelatedUsers does that.
            this.parentId = comment.getId();
            return this;
        }

        /**
         * Adds the users the given comment relates to.
         */
        public Builder addRelatedUsers(@NonNull Comment comment) {
            // A comment whose related users are null adds nothing instead of failing.
            if (comment.getRelatedUsers() != null) {
                relatedUsers.addAll(comment.getRelatedUsers());
            }
            return this;
        }

        public Builder addRelatedUser(@Nullable CommentUser user) {
            if (user != null) {
                relatedUsers.add(new RelatedUser(user));
            }
            return this;
        }

        public NewComment build() {
            return new NewComment(this);
        }
    }
}
