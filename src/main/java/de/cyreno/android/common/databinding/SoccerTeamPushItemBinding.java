/*
 * Declares the bindable state of a team row: the team and an ObservableBoolean for its selection.
 * The icon and name views are exposed as public final fields, set once by the constructor. Because
 * the selection is an observable, a subclass can react to later set calls on the same instance
 * without the setter being called again.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.common.ui.views.ShadowImageView;

/**
 * A team row of the team push overview; the row is checked while the team is subscribed.
 */
public abstract class SoccerTeamPushItemBinding extends ViewDataBinding {
    @NonNull
    public final ShadowImageView icon;

    @NonNull
    public final TextView name;

    @Bindable
    protected ObservableBoolean mSelected;

    @Bindable
    protected SoccerCompetitionTeam mTeam;

    protected SoccerTeamPushItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ShadowImageView icon, TextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.name = name;
    }

    public abstract void setSelected(@Nullable ObservableBoolean selected);

    public abstract void setTeam(@Nullable SoccerCompetitionTeam team);
}
