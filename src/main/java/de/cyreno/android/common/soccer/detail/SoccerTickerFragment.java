/*
 * Abstract base for soccer ticker screens built on CommentStreamFragment. It collects every
 * received comment in a set and shows it through SoccerTickerAdapter. When nothing has arrived, it
 * reports the subclass's empty text through loadingUi. Subclasses provide the comment sources and
 * that text. The polling interval depends on whether the game is running.
 */
package de.cyreno.android.common.soccer.detail;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.api.models.Comment;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.ads.mobile.ui.AMLAdsManager;
import de.cyreno.android.common.comments.stream.CommentStreamFragment;
import de.cyreno.android.common.ui.util.DimensionConverter;
import de.cyreno.android.common.ui.util.item_decorators.SpacingDecoration;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import java8.util.Optional;

public abstract class SoccerTickerFragment extends CommentStreamFragment {

    private SoccerTickerAdapter adapter;

    /**
     * Duplicates are dropped according to Comment's equals and hashCode. The whole set, not just
     * new comments, is handed to the adapter.
     */
    private Set<Comment> comments = new HashSet<>();

    SoccerGame game;
    SoccerCompetitionTeam teamA;
    SoccerCompetitionTeam teamB;

    /**
     * Called from onViewChanged after list has been bound, so list must not be null here.
     */
    protected void init() {
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        list.addItemDecoration(new SpacingDecoration(1, DimensionConverter.dpToPx(1)));
    }

    @Override
    protected void addComments(@NonNull Collection<Comment> newComments, boolean older) {
        comments.addAll(newComments);
        // Only pages of older comments push the set to the adapter here. For newer comments the
        // adapter is left untouched in this method.
        if (older) {
            adapter.setData(comments);
        }
        super.addComments(newComments, older);
    }

    // Poll frequently while the game is running, rarely otherwise
    @Override
    protected int getPollingInterval() {
        // A running game polls every 5000; a finished or unstarted game, or a null game, falls
        // back to 60000.
        return Optional.ofNullable(game)
                .filter(SoccerGame::isRunning)
                .map(game -> 5000)
                .orElse(60000);
    }

    @Override
    protected void initRecyclerView(RecyclerView list) {
        // Creates the adapter that initAdsManager, clearUi and displayData use, so those calls
        // depend on this one running first.
        adapter = new SoccerTickerAdapter(list.getContext(), game);
        list.setAdapter(adapter);
    }

    @Override
    protected void initAdsManager(AMLAdsManager adsManager) {
        // Supplies a fixed ad interval of 15 and makes the ticker adapter the target for ads.
        adsManager.setAdIntervalSupplier(() -> 15);
        adsManager.setAdsAdapter(adapter);
    }

    @Override
    public boolean isDataAvailable() {
        return !comments.isEmpty();
    }

    @Override
    public void clearUi() {
        adapter.clearItems();
    }

    @Override
    public void displayData() {
        adapter.setData(comments);
        if (comments.isEmpty()) {
            // An empty set still goes through setData first and then shows the empty text, with
            // false as the second onError argument.
            loadingUi.onError(getEmptyString(), false);
        }
        super.displayData();
    }

    @NonNull
    protected abstract String getEmptyString();
}
