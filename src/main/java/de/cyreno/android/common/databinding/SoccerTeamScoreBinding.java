/*
 * Declares the views and bindable values of a two-team score header. The overlay container, score
 * view and each team's icon and name are final view fields. Protected fields hold the overlay
 * switch, a broadcast, a channel, the game wrapped in an ObservableField, both teams and two
 * callbacks: one taking a team, and one taking a Context and a Channel for live TV. A subclass
 * implements the abstract setters that assign these fields.
 */
package de.cyreno.android.common.databinding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.soccer.views.SoccerScoreView;
import de.cyreno.android.common.ui.views.MaxWidthFrameLayout;

import java8.util.function.BiConsumer;
import java8.util.function.Consumer;

public abstract class SoccerTeamScoreBinding extends ViewDataBinding {
  @NonNull
  public final MaxWidthFrameLayout overlayContainer;

  @NonNull
  public final SoccerScoreView scoreView;

  @NonNull
  public final ImageView teamAIcon;

  @NonNull
  public final TextView teamAName;

  @NonNull
  public final ImageView teamBIcon;

  @NonNull
  public final TextView teamBName;

  @Bindable
  protected boolean mShowOverlay;

  @Bindable
  protected Broadcast mBroadcast;

  @Bindable
  protected Channel mChannel;

  /**
   * Wrapped in ObservableField, so changes to the game itself can be observed, unlike the plain
   * values in the other fields.
   */
  @Bindable
  protected ObservableField<SoccerGame> mGame;

  @Bindable
  protected java8.util.function.Consumer<de.cyreno.android.api.models.SoccerCompetitionTeam> mOnTeamClickListener;

  @Bindable
  protected de.cyreno.android.api.models.SoccerCompetitionTeam mTeamA;

  @Bindable
  protected de.cyreno.android.api.models.SoccerCompetitionTeam mTeamB;

  @Bindable
  protected java8.util.function.BiConsumer<android.content.Context, de.cyreno.android.api.models.Channel> mOnLiveTvClickListener;

  /**
   * Stores the six views it receives apart from the barrier, which no field keeps, and passes the
   * local field count to the base class unchanged.
   */
  protected SoccerTeamScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, MaxWidthFrameLayout overlayContainer, SoccerScoreView scoreView,
      ImageView teamAIcon, TextView teamAName, ImageView teamBIcon, TextView teamBName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overlayContainer = overlayContainer;
    this.scoreView = scoreView;
    this.teamAIcon = teamAIcon;
    this.teamAName = teamAName;
    this.teamBIcon = teamBIcon;
    this.teamBName = teamBName;
  }

  public abstract void setShowOverlay(boolean showOverlay);

  public abstract void setBroadcast(@Nullable Broadcast broadcast);

  public abstract void setChannel(@Nullable Channel channel);

  public abstract void setGame(@Nullable ObservableField<SoccerGame> game);

  public abstract void setOnTeamClickListener(@Nullable Consumer<SoccerCompetitionTeam> onTeamClickListener);

  public abstract void setTeamA(@Nullable SoccerCompetitionTeam teamA);

  public abstract void setTeamB(@Nullable SoccerCompetitionTeam teamB);

  public abstract void setOnLiveTvClickListener(@Nullable BiConsumer<Context, Channel> onLiveTvClickListener);
}
