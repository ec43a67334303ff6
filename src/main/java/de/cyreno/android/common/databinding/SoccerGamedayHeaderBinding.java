/*
 * Declares the two bindable inputs of a gameday header: a GameDay nested in the competition
 * gameday adapter, and the competition. Both setters are abstract, so storing the values and
 * requesting a rebind is left to a subclass.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.common.soccer.competitions.CompetitionGamedayAdapter;

/**
 * Header of a gameday: its title (from the competition's gameday titles) and its date span.
 */
public abstract class SoccerGamedayHeaderBinding extends ViewDataBinding {

    @Bindable
    protected CompetitionGamedayAdapter.GameDay mGameday;

    @Bindable
    protected SoccerCompetition mCompetition;

    protected SoccerGamedayHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setGameday(@Nullable CompetitionGamedayAdapter.GameDay gameday);

    public abstract void setCompetition(@Nullable SoccerCompetition competition);
}
