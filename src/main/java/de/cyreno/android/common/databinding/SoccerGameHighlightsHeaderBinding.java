/*
 * Declares the two nullable teams of a game header, each with an abstract setter, and a static
 * factory that inflates the header layout and returns its binding.
 */
package de.cyreno.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.common.R;

/**
 * The names of both teams above the events or lineups of a game.
 */
public abstract class SoccerGameHighlightsHeaderBinding extends ViewDataBinding {
    @Bindable
    protected SoccerCompetitionTeam mTeamA;
    @Bindable
    protected SoccerCompetitionTeam mTeamB;

    protected SoccerGameHighlightsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTeamA(@Nullable SoccerCompetitionTeam teamA);

    public abstract void setTeamB(@Nullable SoccerCompetitionTeam teamB);

    @NonNull
    public static SoccerGameHighlightsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.soccer_game_highlights_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
