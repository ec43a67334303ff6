/*
 * Declares the five values an event row binds, each with an abstract setter: the icon, the side
 * flag, two names and the minute. Every value except the side flag may be null.
 */
package de.cyreno.android.common.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * One game event (goal, card, substitution): minute, icon and player names, mirrored for team B.
 */
public abstract class SoccerGameEventItemBinding extends ViewDataBinding {
    @Bindable
    protected Drawable mActionIcon;
    /**
     * In the concrete binding this sets the row's reading direction: true means left to right,
     * false means right to left.
     */
    @Bindable
    protected boolean mIsTeamA;
    @Bindable
    protected String mPrimaryName;
    @Bindable
    protected String mSecondaryName;
    @Bindable
    protected String mTime;

    protected SoccerGameEventItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setActionIcon(@Nullable Drawable actionIcon);

    public abstract void setIsTeamA(boolean isTeamA);

    public abstract void setPrimaryName(@Nullable String primaryName);

    public abstract void setSecondaryName(@Nullable String secondaryName);

    public abstract void setTime(@Nullable String time);
}
