/*
 * Backs the check-in card of a game's detail list, where the user picks the team they favor. The
 * card's title, results visibility and share visibility are observables computed from the shared
 * checkedInTeamId and the game's timing, and each names checkedInTeamId as its dependency so
 * bindings re-read them when it changes. The nested ViewFactory binds these to the card layout and
 * forwards a share tap and a user-chosen team id to the callbacks the caller supplies.
 */
package de.cyreno.android.common.soccer.detail;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.SoccerCheckinCardBinding;
import de.cyreno.android.common.soccer.data.team.GameTeamsContainer;
import de.cyreno.android.common.ui.recycler_view.BindingViewHolderFactory;
import de.cyreno.android.common.ui.recycler_view.SortedItem;
import de.cyreno.android.common.ui.recycler_view.SortedPositionItem;

import java8.util.function.Consumer;

class CheckinItem
        extends SortedPositionItem<CheckinItem.ViewFactory> {

    private final SoccerGame game;
    private final GameTeamsContainer teams;
    private final ObservableField<String> title;
    /**
     * Shared with the caller; -1 means not checked in, 0 undecided, and anything else a team id.
     */
    private final ObservableInt checkedInTeamId;
    private final Runnable onShareClickListener;
    private final ObservableBoolean showResults;
    private final ObservableBoolean showShareButton;
    private final Consumer<Integer> onTeamSelectedListener;



    CheckinItem(int position, @NonNull Context context, @NonNull GameTeamsContainer teams, @NonNull ObservableInt checkedInTeamId, @NonNull Runnable onShareClickListener, @NonNull Consumer<Integer> onTeamSelectedListener) {
        super(position);
        this.game = teams.getGame();
        this.teams = teams;
        this.checkedInTeamId = checkedInTeamId;
        this.onShareClickListener = onShareClickListener;
        this.onTeamSelectedListener = onTeamSelectedListener;

        // Results show once the game is over, or after any check-in, undecided included.
        this.showResults = new ObservableBoolean(this.checkedInTeamId) {
            @Override
            public boolean get() {
                return isPastGame() || checkedInTeamId.get() != -1;
            }
        };
        // Depends on checkedInTeamId so bindings are notified when the selection changes after
        // binding.
        this.showShareButton = new ObservableBoolean(this.checkedInTeamId) {
            @Override
            public boolean get() {
                // A past game never shows the share button, whatever the check-in.
                return !isPastGame() && checkedInTeamId.get() != -1;
            }
        };
        this.title = new ObservableField<String>(checkedInTeamId) {
            @Override
            public String get() {
                return getTitle(context, checkedInTeamId.get());
            }
        };
    }

    private boolean isPastGame() {
        // A game whose start time has passed but which is still running is not past, and a game
        // yet to start never is.
        return this.game.getStarttime().isBeforeNow() && ! this.game.isRunning();
    }


    // teamId 0 means undecided, -1 means not checked in
    private String getTitle(Context context, int teamId) {
        if (this.isPastGame()) {
            if (teamId == 0)
                return context.getString(R.string.soccer_checkin_undecided_complete);
            if (teamId == -1)
                return context.getString(R.string.soccer_checkin_none_complete);

            // Any id other than team A's picks team B, so an unknown non-zero id is shown as team
            // B.
            final String teamName = (teamId == this.game.getTeamAId() ? this.teams.getTeamA() : this.teams.getTeamB()).getName();
            // Goal difference from the chosen side: at 2-1, choosing team A gives 1 (win) and team
            // B gives -1 (loss); at 1-1 both give 0 (draw).
            final int score = (this.game.getTeamAScore()-this.game.getTeamBScore()) * (teamId == this.game.getTeamAId() ? 1 : -1);

            if (score == 0)
                return context.getString(R.string.soccer_checkin_favoring_draw, teamName);
            else if (score > 0)
                return context.getString(R.string.soccer_checkin_favoring_win, teamName);
            else /* if score < 0 */
                return context.getString(R.string.soccer_checkin_favoring_loss, teamName);
        }
        else {
            if (teamId == 0)
                return context.getString(R.string.soccer_checkin_undecided);
            if (teamId == -1)
                return context.getString(R.string.soccer_checkin_cta);

            final String teamName = (teamId == this.game.getTeamAId() ? this.teams.getTeamA() : this.teams.getTeamB()).getName();
            return context.getString(R.string.soccer_checkin_favoring, teamName);
        }
    }


    @Override
    public int getViewType() {
        return R.id.view_type_soccer_game_checkin_card;
    }


    @Override
    public boolean compareContents(@NonNull SortedItem other) {
        // Always false, so a comparison never reports this card's contents as unchanged.
        return false;
    }


    @Override
    public CheckinItem.ViewFactory getViewHolderFactory() {
        return new CheckinItem.ViewFactory();
    }


    static class ViewFactory
            extends BindingViewHolderFactory<SoccerCheckinCardBinding, CheckinItem> {

        ViewFactory() {
            // Binds the observables themselves, not their current values, so the card follows
            // later changes to checkedInTeamId.
            super(R.layout.soccer_checkin_card, CheckinItem.class, (binding, item) -> {
                binding.setGame(item.game);
                binding.setTeamA(item.teams.getTeamA());
                binding.setTeamB(item.teams.getTeamB());
                binding.setResultsVisible(item.showResults);
                binding.setShareVisible(item.showShareButton);
                binding.setTitle(item.title);
                binding.setSelectedTeamId(item.checkedInTeamId);
                binding.setOnShareClickListener((View v) -> item.onShareClickListener.run());
                binding.setOnCheckinListener((RadioGroup group, int checkedId) -> {
                    View v = group.findViewById(checkedId);
                    // The pressed check drops selections set without a touch, so only a user's tap
                    // reaches the listener.
                    if (v != null && v.isPressed()) {
                        // Stays 0, the undecided value, when the checked button is neither team
                        // name.
                        int teamId_ = 0;
                        if (checkedId == R.id.teamAName)
                            teamId_ = item.game.getTeamAId();
                        else if (checkedId == R.id.teamBName)
                            teamId_ = item.game.getTeamBId();

                        item.onTeamSelectedListener.accept(teamId_);
                    }
                });
            });
        }
    }
}
