/*
 * Supplies the ticker comments for a game from TickerLoader: the initial messages first, then
 * pages before or after a given comment. Its empty-state text names both teams and gives the
 * game's local start date and time, each formatted with its own string-resource pattern.
 */
package de.cyreno.android.common.soccer.detail;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.Comment;
import de.cyreno.android.common.R;
import de.cyreno.android.common.helper.DateUtil;
import de.cyreno.android.common.soccer.data.ticker.TickerLoader;

import java.util.Collection;

import java8.util.concurrent.CompletableFuture;

public class SoccerLiveTickerFragment extends SoccerTickerFragment {

    /**
     * Assigned during the subclass's init_ in onCreate, before any of the loading methods below
     * can be called.
     */
    TickerLoader tickerLoader;

    @Override
    protected CompletableFuture<? extends Collection<Comment>> getInitialComments() {
        return tickerLoader.getTickerMessages(game);
    }

    @Override
    protected CompletableFuture<? extends Collection<Comment>> getCommentsBefore(@NonNull Comment comment) {
        return tickerLoader.getCommentsBefore(comment);
    }

    @Override
    protected CompletableFuture<? extends Collection<Comment>> getCommentsSince(@NonNull Comment comment) {
        return tickerLoader.getCommentsSince(comment);
    }

    @NonNull
    @Override
    protected String getEmptyString() {
        // teamA, teamB and game must be non-null here, because each is dereferenced to fill the
        // four format arguments.
        return getString(R.string.soccer_ticker_empty,
                teamA.getName(),
                teamB.getName(),
                DateUtil.toLocalString(game.getStarttime(), getString(R.string.soccer_ticker_empty_date_format)),
                DateUtil.toLocalString(game.getStarttime(), getString(R.string.soccer_ticker_empty_time_format)));
    }
}
