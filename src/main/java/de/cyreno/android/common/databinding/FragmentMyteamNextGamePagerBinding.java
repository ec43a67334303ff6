/*
 * Declares the binding for one page of the next-game pager. It exposes six views as public final
 * fields and holds five bindable variables: two teams, a text formatter, a game and a channel.
 * FragmentMyteamNextGamePagerBindingImpl implements the abstract setters. Callers get an instance
 * from inflate, which inflates R.layout.fragment_myteam_next_game_pager and casts the binding that
 * ViewDataBinding.inflateInternal returns. They then set the variables, and each setter schedules
 * a rebind that pushes the values into the views.
 */
package de.cyreno.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.R;
import de.cyreno.android.common.livetv.ui.views.LiveStreamBadge;
import de.cyreno.android.common.soccer.team.SoccerTeamDetailNextGamesPagerAdapter;
import de.cyreno.android.common.ui.views.ShadowImageView;

public abstract class FragmentMyteamNextGamePagerBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clNextGameWrapper;
    @NonNull
    public final LiveStreamBadge liveTV;
    @NonNull
    public final TextView myClubName;
    @NonNull
    public final TextView opponentClubName;
    @NonNull
    public final ShadowImageView teamAClubEmblem;
    @NonNull
    public final ShadowImageView teamBClubEmblem;
    /**
     * Team B supplies the name in opponentClubName and the emblem in teamBClubEmblem when bindings
     * run.
     */
    @Bindable
    protected SoccerCompetitionTeam mTeamB;
    /**
     * Team A supplies the name in myClubName and the emblem in teamAClubEmblem.
     */
    @Bindable
    protected SoccerCompetitionTeam mTeamA;
    /**
     * Turns the game's start time into the date string, and together with the channel into the
     * time string; while it is null both strings stay null and are written to the views as null.
     */
    @Bindable
    protected SoccerTeamDetailNextGamesPagerAdapter.NextGameTextFormatter mTextFormatter;
    @Bindable
    protected SoccerGame mGame;
    @Bindable
    protected Channel mChannel;

    /**
     * The view arguments come from the mapped bindings array, and _localFieldCount is the number
     * of observable slots the base class tracks.
     */
    protected FragmentMyteamNextGamePagerBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clNextGameWrapper, LiveStreamBadge liveTV, TextView myClubName, TextView opponentClubName, LinearLayout scheduledMatchContainer, ShadowImageView teamAClubEmblem, ShadowImageView teamBClubEmblem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clNextGameWrapper = clNextGameWrapper;
        this.liveTV = liveTV;
        this.myClubName = myClubName;
        this.opponentClubName = opponentClubName;
        this.teamAClubEmblem = teamAClubEmblem;
        this.teamBClubEmblem = teamBClubEmblem;
    }

    public abstract void setTeamB(@Nullable SoccerCompetitionTeam teamB);

    public abstract void setTeamA(@Nullable SoccerCompetitionTeam teamA);

    public abstract void setTextFormatter(@Nullable SoccerTeamDetailNextGamesPagerAdapter.NextGameTextFormatter textFormatter);

    public abstract void setGame(@Nullable SoccerGame game);

    public abstract void setChannel(@Nullable Channel channel);

    @NonNull
    public static FragmentMyteamNextGamePagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, the one registered through
        // setDefaultComponent, if any.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMyteamNextGamePagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater: when true, the inflated layout is added to root.
        return (FragmentMyteamNextGamePagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_myteam_next_game_pager, root, attachToRoot, component);
    }
}
