/*
 * Declares the values a team table row binds: the team and five booleans, each with an abstract
 * setter for the concrete binding. Four of the booleans choose the marker's zone colour and one
 * chooses whether the marker shows.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.SoccerCompetitionTeam;

/**
 * A team's table row: position, crest, name, games, goals and points, with a marker of its zone.
 */
public abstract class SoccerCompetitionTableItemBinding extends ViewDataBinding {

    /**
     * May be null, in which case the concrete binding passes null for every text and for the
     * crest.
     */
    @Bindable
    protected SoccerCompetitionTeam mTeam;

    @Bindable
    protected boolean mIsTopTeam;

    @Bindable
    protected boolean mIsTopRelegationTeam;

    @Bindable
    protected boolean mIsBottomTeam;

    @Bindable
    protected boolean mIsBottomRelegationTeam;

    /**
     * Independent of the zone flags: a row can keep a zone colour while its marker is hidden.
     */
    @Bindable
    protected boolean mShowIndicators;

    protected SoccerCompetitionTableItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTeam(@Nullable SoccerCompetitionTeam team);

    public abstract void setIsTopTeam(boolean isTopTeam);

    public abstract void setIsTopRelegationTeam(boolean isTopRelegationTeam);

    public abstract void setIsBottomTeam(boolean isBottomTeam);

    public abstract void setIsBottomRelegationTeam(boolean isBottomRelegationTeam);

    public abstract void setShowIndicators(boolean showIndicators);
}
