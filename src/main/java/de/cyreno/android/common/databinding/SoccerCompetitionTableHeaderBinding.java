package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Column titles of a table; showIndicators keeps room for the zone marker of the team rows.
 */
public abstract class SoccerCompetitionTableHeaderBinding extends ViewDataBinding {

    /**
     * False hides the spacer with GONE, so it takes no space at all.
     */
    @Bindable
    protected boolean mShowIndicators;

    protected SoccerCompetitionTableHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setShowIndicators(boolean showIndicators);
}
