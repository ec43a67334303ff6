/*
 * Declares the row binding for one team subscription. It exposes the remove button to calling code
 * and holds a single bindable team, whose setter the subclass implements.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.SoccerTeam;

/**
 * Row of a team push subscription: team emblem, name and a remove button.
 */
public abstract class ReminderSettingsSoccerTeamItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton btnRemove;

    @Bindable
    protected SoccerTeam mTeam;

    /**
     * The button arrives already resolved from the inflated view tree.
     */
    protected ReminderSettingsSoccerTeamItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton btnRemove) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRemove = btnRemove;
    }

    public abstract void setTeam(@Nullable SoccerTeam team);
}
