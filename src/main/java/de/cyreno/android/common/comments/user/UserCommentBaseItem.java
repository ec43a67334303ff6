/*
 * Base list item that computes at construction what a comment row displays: the author, how long
 * ago the comment was created, and the comment text as HTML-escaped markup with @mentions coloured
 * in the accent colour. Getters hand these values to data binding. The elapsed time is fixed when
 * the item is built, so it does not advance while the item is kept.
 */
package de.cyreno.android.common.comments.user;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import de.cyreno.android.api.models.Comment;
import de.cyreno.android.api.models.CommentUser;
import de.cyreno.android.common.R;
import de.cyreno.android.common.comments.ui.CommentsAdsAdapter;
import de.cyreno.android.common.ui.recycler_view.ViewHolderFactory;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.Seconds;

public abstract class UserCommentBaseItem<F extends ViewHolderFactory> extends CommentsAdsAdapter.CommentItem<F> {

    /**
     * Toggled from outside through the setter; starts false.
     */
    private boolean showOptionButtons = false;

    // values precomputed for data binding
    private Comment comment;
    private CommentUser commentUser;
    private int secondsPassed;
    private int minutesPassed;
    private int hoursPassed;
    private int daysPassed;
    private String htmlCommentText;

    UserCommentBaseItem(Comment comment, Context context) {
        super(comment);
        this.comment = comment;
        this.commentUser = comment.getUser();

        // Each unit is measured separately from the creation time to now and truncated; e.g. a
        // comment 90 minutes old gives 5400 seconds, 90 minutes, 1 hour and 0 days.
        secondsPassed = Seconds.secondsBetween(this.comment.getCreatedAt(), new DateTime()).getSeconds();
        minutesPassed = Minutes.minutesBetween(this.comment.getCreatedAt(), new DateTime()).getMinutes();
        hoursPassed = Hours.hoursBetween(this.comment.getCreatedAt(), new DateTime()).getHours();
        daysPassed = Days.daysBetween(this.comment.getCreatedAt(), new DateTime()).getDays();

        // The mask drops the alpha byte, and the format gives six uppercase hex digits; e.g.
        // 0x80AB12CD becomes #AB12CD.
        String safeColor = String.format("#%06X", (0xFFFFFF & ContextCompat.getColor(context, R.color.accent)));

        // Each @ followed by a word character or # and more non-space characters is wrapped in a
        // coloured span. The comment text is HTML-escaped before going into HTML.
        htmlCommentText = TextUtils.htmlEncode(this.comment.getText()).replaceAll(
                "(?!^\\s)(@)([\\w#][^\\s]+)",
                "<span style=\"color: " + safeColor + ";\">$1$2</span>"
        );
    }

    public String getCommentUserScreenName() {
        return commentUser.getScreenName();
    }

    public String getUserImage() {
        return commentUser.getImage();
    }

    /**
     * The largest nonzero unit wins, so the 90-minute example gives 1h, and days use the suffix T.
     * When no unit is above zero, the result is an empty string.
     */
    public String getCommentTime() {
        String commentTime = "";
        if (daysPassed > 0) {
            commentTime = String.format(Locale.getDefault(), "%dT", daysPassed);
        } else if (hoursPassed > 0) {
            commentTime = String.format(Locale.getDefault(), "%dh", hoursPassed);
        } else if (minutesPassed > 0) {
            commentTime = String.format(Locale.getDefault(), "%dm", minutesPassed);
        } else if (secondsPassed > 0) {
            commentTime = String.format(Locale.getDefault(), "%ds", secondsPassed);
        }
        return commentTime;
    }

    public boolean getShowOptionButtons() {
        return this.showOptionButtons;
    }

    public void setShowOptionButtons(boolean showOptionButtons) {
        this.showOptionButtons = showOptionButtons;
    }

    /**
     * The stored markup is parsed again on every call.
     */
    public Spanned getHtmlCommentText() {
        return Html.fromHtml(this.htmlCommentText);
    }
}
