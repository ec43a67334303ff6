/*
 * Supplies comments for a game's conference ticker. The first page comes from the show looked up
 * by the game id. Older and newer pages are fetched relative to a known comment's creation time
 * within that comment's show.
 */
package de.cyreno.android.common.soccer.detail;

import androidx.annotation.NonNull;

import de.cyreno.android.api.ApiException;
import de.cyreno.android.api.models.Comment;
import de.cyreno.android.common.R;
import de.cyreno.android.common.api.connector.CFApi;
import de.cyreno.android.common.helper.DateUtil;
import de.cyreno.android.common.helper.Futures;

import java.util.Collection;
import java.util.Collections;

import java8.util.concurrent.CompletableFuture;

public class SoccerConferenceTickerFragment extends SoccerTickerFragment {

	CFApi api;


	@Override
	protected CompletableFuture<? extends Collection<Comment>> getInitialComments() {
		if (game.isHasConferenceTicker()) {
			return api.methods().getConferenceTickerShow(String.valueOf(game.getId()))
					.exceptionally(e -> {
						// a 404 means there is no conference ticker show for this game
						if (e instanceof ApiException && ((ApiException) e).getStatusCode() == 404) {
							return null;
						}

						// Any other failure is rethrown wrapped, so the chain still fails.
						throw Futures.wrapError(e);
					})
					.thenCompose(show -> {
						// A missing show and a null message result both end as an empty set at the
						// last step.
						if (show != null) {
							return api.methods().getTickerMessages(show.getId(), null, null);
						}

						return CompletableFuture.completedFuture(null);
					})
					.thenApply(comments -> (comments != null) ? comments : Collections.emptySet());
		}

		// Games without a conference ticker skip the API entirely.
		return CompletableFuture.completedFuture(Collections.emptySet());
	}

	@Override
	protected CompletableFuture<? extends Collection<Comment>> getCommentsBefore(@NonNull Comment oldestComment) {
		// Uses the comment's own show id and its creation time as the upper bound to page
		// backwards; getCommentsSince uses the same time as the lower bound.
		return api.methods().getTickerMessages(oldestComment.getShowId(), null, oldestComment.getCreatedAt());

	}

	@Override
	protected CompletableFuture<? extends Collection<Comment>> getCommentsSince(@NonNull Comment latestComment) {
		return api.methods().getTickerMessages(latestComment.getShowId(), latestComment.getCreatedAt(), null);

	}

	@NonNull
	@Override
	protected String getEmptyString() {
		// Fills the empty-ticker message with both team names and the start time, formatted twice:
		// once as a date and once as a time.
		return getString(
				R.string.soccer_conference_ticker_empty,
				teamA.getName(),
				teamB.getName(),
				DateUtil.toLocalString(game.getStarttime(), getString(R.string.soccer_ticker_empty_date_format)),
				DateUtil.toLocalString(game.getStarttime(), getString(R.string.soccer_ticker_empty_time_format))
		);
	}
}
