/*
 * Declares the header binding's one bindable value, a SoccerCompetition, which a concrete binding
 * stores through setCompetition and renders into its views.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.SoccerCompetition;

/**
 * A competition's logo and name above its teams in the team push overview.
 */
public abstract class CompetitionHeaderIconBinding extends ViewDataBinding {

    /**
     * Read by the concrete binding on each rebind and may stay null until set.
     */
    @Bindable
    protected SoccerCompetition mCompetition;

    protected CompetitionHeaderIconBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setCompetition(@Nullable SoccerCompetition competition);
}
