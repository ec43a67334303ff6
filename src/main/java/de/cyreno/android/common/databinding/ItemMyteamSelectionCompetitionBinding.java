/*
 * Declares the bindable competition shown by a competition header row; the concrete subclass
 * stores it and redraws the logo and name.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.SoccerCompetition;

/**
 * A competition's logo and name above its teams in the my-team selection.
 */
public abstract class ItemMyteamSelectionCompetitionBinding extends ViewDataBinding {

    @Bindable
    protected SoccerCompetition mCompetitionItem;

    protected ItemMyteamSelectionCompetitionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Null is accepted, and executeBindings then hands a null image and a null name to the
     * adapter.
     */
    public abstract void setCompetitionItem(@Nullable SoccerCompetition competitionItem);
}
