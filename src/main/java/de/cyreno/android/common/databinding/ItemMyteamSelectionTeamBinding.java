package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.SoccerCompetitionTeam;

/**
 * A team row of the my-team selection; the row is checked while its team is the selected one.
 */
public abstract class ItemMyteamSelectionTeamBinding extends ViewDataBinding {

    /**
     * A plain object. Changes inside it are not observed.
     */
    @Bindable
    protected SoccerCompetitionTeam mTeamItem;

    /**
     * An ObservableField, so the row's checked state follows changes to the field's value without
     * the variable being set again.
     */
    @Bindable
    protected ObservableField<String> mSelectedTeamId;

    protected ItemMyteamSelectionTeamBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTeamItem(@Nullable SoccerCompetitionTeam teamItem);

    public abstract void setSelectedTeamId(@Nullable ObservableField<String> selectedTeamId);
}
