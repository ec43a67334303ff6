/*
 * Declares the views and model values for one soccer game row: seven views from the inflated
 * layout are exposed as final fields, and six nullable models (broadcast, channel, game, push
 * state and the two teams) are kept as bindable fields. Callers hand in models only through the
 * abstract setters, which a subclass implements.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.livetv.ui.views.LiveStreamBadge;
import de.cyreno.android.common.soccer.push.SoccerPushLiveData;
import de.cyreno.android.common.soccer.views.SoccerScoreView;
import de.cyreno.android.common.soccer.views.SoccerStarttimeView;
import de.cyreno.android.common.ui.views.ShadowImageView;

public abstract class SoccerGameItemBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor from views found in the inflated layout and never
     * reassigned, so callers may read them directly.
     */
    @NonNull
    public final LiveStreamBadge badge;

    @NonNull
    public final ShadowImageView iconA;

    @NonNull
    public final ShadowImageView iconB;

    @NonNull
    public final TextView nameA;

    @NonNull
    public final TextView nameB;

    @NonNull
    public final SoccerScoreView score;

    @NonNull
    public final SoccerStarttimeView starttime;

    /**
     * Protected so the implementing subclass can read the current models when it writes the views;
     * each starts as null until its setter runs.
     */
    @Bindable
    protected Broadcast mBroadcast;

    @Bindable
    protected Channel mChannel;

    @Bindable
    protected SoccerGame mGame;

    @Bindable
    protected SoccerPushLiveData mPushLiveData;

    @Bindable
    protected SoccerCompetitionTeam mTeamA;

    @Bindable
    protected SoccerCompetitionTeam mTeamB;

    /**
     * _localFieldCount tells the base class how many observable slots to reserve for this binding;
     * the views arrive already cast by the subclass.
     */
    protected SoccerGameItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LiveStreamBadge badge,
                                    ShadowImageView iconA, ShadowImageView iconB, TextView nameA, TextView nameB, SoccerScoreView score,
                                    SoccerStarttimeView starttime, LinearLayout teamPoints) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = badge;
        this.iconA = iconA;
        this.iconB = iconB;
        this.nameA = nameA;
        this.nameB = nameB;
        this.score = score;
        this.starttime = starttime;
    }

    public abstract void setBroadcast(@Nullable Broadcast broadcast);

    public abstract void setChannel(@Nullable Channel channel);

    public abstract void setGame(@Nullable SoccerGame game);

    public abstract void setPushLiveData(@Nullable SoccerPushLiveData pushLiveData);

    public abstract void setTeamA(@Nullable SoccerCompetitionTeam teamA);

    public abstract void setTeamB(@Nullable SoccerCompetitionTeam teamB);

}
