/*
 * Declares the row binding for one game subscription. It exposes the remove button to calling code
 * and holds four bindable inputs: the game, both teams and a date helper. The concrete subclass
 * implements their setters to mark its views for rebinding.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.epg.ui.EpgUtils;

/**
 * Row of a game push subscription in the reminder overview: both teams, kick-off and a remove
 * button.
 */
public abstract class ReminderSettingsSoccerGameItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton btnRemove;

    @Bindable
    protected SoccerGame mGame;

    @Bindable
    protected SoccerCompetitionTeam mTeamA;

    @Bindable
    protected SoccerCompetitionTeam mTeamB;

    @Bindable
    protected EpgUtils mUtils;

    /**
     * The remove button is passed in already found in the inflated view tree, so callers can
     * attach a click handler without looking it up.
     */
    protected ReminderSettingsSoccerGameItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton btnRemove) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRemove = btnRemove;
    }

    public abstract void setGame(@Nullable SoccerGame game);

    public abstract void setTeamA(@Nullable SoccerCompetitionTeam teamA);

    public abstract void setTeamB(@Nullable SoccerCompetitionTeam teamB);

    public abstract void setUtils(@Nullable EpgUtils utils);
}
