/*
 * Declares the check-in card binding. It holds nine bindable inputs: the game and both teams,
 * observable flags for results and share visibility, an observable title and selected team id, and
 * the share and check-in listeners. The subclass implements their setters to route each one into
 * the card or its two scenes, and no views are exposed to calling code.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;

/**
 * The check-in card of a game: a title, the voting scene (hidden once the game is over) and the
 * result scene.
 */
public abstract class SoccerCheckinCardBinding extends ViewDataBinding {
    @Bindable
    protected SoccerGame mGame;
    @Bindable
    protected SoccerCompetitionTeam mTeamA;
    @Bindable
    protected SoccerCompetitionTeam mTeamB;
    @Bindable
    protected ObservableBoolean mResultsVisible;
    @Bindable
    protected ObservableBoolean mShareVisible;
    @Bindable
    protected ObservableField<String> mTitle;
    /**
     * Held as an observable, so a selection can change without a new object being bound.
     */
    @Bindable
    protected ObservableInt mSelectedTeamId;
    @Bindable
    protected View.OnClickListener mOnShareClickListener;
    @Bindable
    protected RadioGroup.OnCheckedChangeListener mOnCheckinListener;

    /**
     * Takes no view arguments because the card exposes none; the subclass chooses the count of
     * observed local fields.
     */
    protected SoccerCheckinCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setGame(@Nullable SoccerGame game);

    public abstract void setTeamA(@Nullable SoccerCompetitionTeam teamA);

    public abstract void setTeamB(@Nullable SoccerCompetitionTeam teamB);

    public abstract void setResultsVisible(@Nullable ObservableBoolean resultsVisible);

    public abstract void setShareVisible(@Nullable ObservableBoolean shareVisible);

    public abstract void setTitle(@Nullable ObservableField<String> title);

    public abstract void setSelectedTeamId(@Nullable ObservableInt selectedTeamId);

    public abstract void setOnShareClickListener(@Nullable View.OnClickListener onShareClickListener);

    public abstract void setOnCheckinListener(@Nullable RadioGroup.OnCheckedChangeListener onCheckinListener);
}
