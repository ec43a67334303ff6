/*
 * Holds the game and both teams as bindable fields of the highlights card. A subclass implements
 * the abstract setters: it passes the game to the events and penalty views and the two teams to an
 * included header binding.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;

/**
 * The events of a game (goals, cards, substitutions) and its penalty shoot-out, below the team
 * names.
 */
public abstract class SoccerHighlightsCardBinding extends ViewDataBinding {
    @Bindable
    protected SoccerGame mGame;
    @Bindable
    protected SoccerCompetitionTeam mTeamA;
    @Bindable
    protected SoccerCompetitionTeam mTeamB;

    protected SoccerHighlightsCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setGame(@Nullable SoccerGame game);

    public abstract void setTeamA(@Nullable SoccerCompetitionTeam teamA);

    public abstract void setTeamB(@Nullable SoccerCompetitionTeam teamB);
}
