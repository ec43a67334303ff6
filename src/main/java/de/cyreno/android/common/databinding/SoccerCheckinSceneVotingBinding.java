/*
 * Declares the bindable state of the check-in voting layout: the game, both teams, an observable
 * selected team id and a listener for radio group changes. The concrete binding stores each value
 * through the abstract setters. It uses the game's team ids to decide which radio button is
 * checked.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;

/**
 * The check-in choice of a game: team A, neutral or team B; the checked button follows the
 * selected team id.
 */
public abstract class SoccerCheckinSceneVotingBinding extends ViewDataBinding {
    @Bindable
    protected SoccerGame mGame;
    @Bindable
    protected SoccerCompetitionTeam mTeamA;
    @Bindable
    protected SoccerCompetitionTeam mTeamB;
    /**
     * Observable, so changing the held id re-checks the radio group without calling the setter
     * again.
     */
    @Bindable
    protected ObservableInt mSelectedTeamId;
    @Bindable
    protected RadioGroup.OnCheckedChangeListener mOnCheckinListener;

    protected SoccerCheckinSceneVotingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setGame(@Nullable SoccerGame game);

    public abstract void setTeamA(@Nullable SoccerCompetitionTeam teamA);

    public abstract void setTeamB(@Nullable SoccerCompetitionTeam teamB);

    public abstract void setSelectedTeamId(@Nullable ObservableInt selectedTeamId);

    public abstract void setOnCheckinListener(@Nullable RadioGroup.OnCheckedChangeListener onCheckinListener);
}
