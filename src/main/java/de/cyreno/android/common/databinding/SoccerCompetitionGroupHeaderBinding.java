/*
 * Declares the one bindable value of a group header, the group name as a string, which the
 * concrete binding writes into its text view.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The name of a group above its table.
 */
public abstract class SoccerCompetitionGroupHeaderBinding extends ViewDataBinding {

    @Bindable
    protected String mGroup;

    protected SoccerCompetitionGroupHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setGroup(@Nullable String group);
}
