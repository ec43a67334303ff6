/*
 * Declares the views and bindable values of a table-link card. The channel button and title views
 * are held as final fields, while the relegation strategy, button text, teams, competition and
 * click listener live in protected fields that a subclass's setters must assign.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.common.soccer.util.RelegationStrategy;

import java.util.Collection;

public abstract class SoccerTableLinkBinding extends ViewDataBinding {
  @Bindable
  protected RelegationStrategy mRelegationStrategy;

  @Bindable
  protected String mButtonText;

  @Bindable
  protected Collection<SoccerCompetitionTeam> mTeams;

  @Bindable
  protected SoccerCompetition mCompetition;

  @NonNull
  public final TextView channelButton;

  @Bindable
  protected View.OnClickListener mOnTableLinkClickListener;

  @NonNull
  public final TextView title;

  /**
   * The card view is accepted along with the others, but unlike channelButton and title no field
   * keeps it; the local field count goes straight to the base class.
   */
  protected SoccerTableLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, TextView channelButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelButton = channelButton;
    this.title = title;
  }

  public abstract void setRelegationStrategy(@Nullable RelegationStrategy relegationStrategy);

  public abstract void setButtonText(@Nullable String buttonText);

  public abstract void setTeams(@Nullable Collection<SoccerCompetitionTeam> teams);

  public abstract void setCompetition(@Nullable SoccerCompetition competition);

  public abstract void setOnTableLinkClickListener(@Nullable View.OnClickListener onTableLinkClickListener);
}
