/*
 * Shows a penalty shootout as a fixed header followed by one row per shot round, pairing team A's
 * and team B's shot of the same index. setGame rebuilds the rows only when the game appears or
 * disappears, or when its shootout differs by equals. Each rebuild removes every row after the
 * header and inflates new ones. The view hides itself when the shootout has no shots.
 */
package de.cyreno.android.common.soccer.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;

import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.api.models.SoccerPenaltyShootoutShot;
import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.SoccerGamePenaltyItemBinding;

import java.util.List;

import java8.util.Objects;

public class SoccerPenaltyView extends LinearLayout {

    private @Nullable SoccerGame game;

    public SoccerPenaltyView(final Context context) {
        super(context);
        init();
    }

    public SoccerPenaltyView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SoccerPenaltyView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SoccerPenaltyView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
    private void init() {
        // The header becomes child 0, which updateContentViews keeps when it clears the rows.
        inflate(getContext(), R.layout.soccer_penalty_view_content, this);

        if (isInEditMode()) {
            inflate(getContext(), R.layout.soccer_game_penalty_item, this);
            inflate(getContext(), R.layout.soccer_game_penalty_item, this);
            inflate(getContext(), R.layout.soccer_game_penalty_item, this);
            inflate(getContext(), R.layout.soccer_game_penalty_item, this);
        }
    }

    public void setGame(@Nullable final SoccerGame game) {
        // If both games are non-null and their shootouts are equal, nothing happens, not even
        // storing the new game, so the old reference stays.
        if (this.game == null || game == null || !Objects.equals(this.game.getPenaltyShootout(), game.getPenaltyShootout())) {
            this.game = game;
            updateContentViews();
        }
    }

    private void updateContentViews() {

        // the first child is the static content header
        if(getChildCount() > 1)
            removeViews(1, getChildCount() - 1);

        // With no game, the rows are cleared but the visibility is left as it was.
        if (game == null)
            return;

        // A non-null game is expected to carry a non-null shootout.
        List<SoccerPenaltyShootoutShot> penaltyAShoots = game.getPenaltyShootout().getTeamA();
        List<SoccerPenaltyShootoutShot> penaltyBShoots = game.getPenaltyShootout().getTeamB();
        // The longer side sets the round count. 5 shots for A and 4 for B give 5 rows, and the
        // last row has a null shot B.
        int iterations = Math.max(penaltyAShoots.size(), penaltyBShoots.size());
        setVisibility(iterations == 0 ? GONE : VISIBLE);
        for (int i = 0; i < iterations; i++) {
            SoccerPenaltyShootoutShot a = null;
            SoccerPenaltyShootoutShot b = null;
            if (i < penaltyAShoots.size()) {
                a = penaltyAShoots.get(i);
            }
            if (i < penaltyBShoots.size()) {
                b = penaltyBShoots.get(i);
            }
            // Each row is inflated fresh and appended after the header, in round order.
            SoccerGamePenaltyItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.soccer_game_penalty_item, this, true);
            binding.setShotA(a);
            binding.setShotB(b);

        }
    }
}
