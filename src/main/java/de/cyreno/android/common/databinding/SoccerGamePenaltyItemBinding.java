package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.SoccerPenaltyShootoutShot;

/**
 * One row of a penalty shoot-out: the shots of team A and team B at the same index (either null).
 */
public abstract class SoccerGamePenaltyItemBinding extends ViewDataBinding {

    /**
     * Either shot may be null when only one team has a shot at this index.
     */
    @Bindable
    protected SoccerPenaltyShootoutShot mShotB;
    @Bindable
    protected SoccerPenaltyShootoutShot mShotA;

    protected SoccerGamePenaltyItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setShotB(@Nullable SoccerPenaltyShootoutShot shotB);

    public abstract void setShotA(@Nullable SoccerPenaltyShootoutShot shotA);
}
