/*
 * Declares the base for a lineup card binding: a bindable GameTeamsContainer field plus an
 * abstract setter, which the implementing class uses to store the value and schedule a rebind.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.soccer.data.team.GameTeamsContainer;

public abstract class SoccerLineupCardBinding extends ViewDataBinding {
    @Bindable
    protected GameTeamsContainer mGameData;

    protected SoccerLineupCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setGameData(@Nullable GameTeamsContainer GameData);

}
