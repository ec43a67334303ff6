/*
 * Declares the views of a pregame report, with two bindable variables: the SoccerGame and a
 * kickoff formatter. The views are the kickoff date, the referee and stadium names with their
 * title labels, a visitors label and two separator views. The views are final fields filled once
 * by the constructor. The variables are protected and change only through the abstract setters
 * that a concrete subclass provides.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.SoccerGame;

import java8.util.function.Function;

public abstract class SoccerPregameReportBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateKickoff;

  @NonNull
  public final TextView nameReferee;

  @NonNull
  public final TextView nameStadium;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @Bindable
  protected SoccerGame mGame;

  /**
   * The formatter takes the whole SoccerGame, not a single timestamp, and returns the display
   * string.
   */
  @Bindable
  protected Function<SoccerGame, String> mKickoffFormatter;

  @NonNull
  public final TextView titleReferee;

  @NonNull
  public final TextView titleStadium;

  @NonNull
  public final TextView visitorsStadium;

  protected SoccerPregameReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateKickoff, TextView nameReferee, TextView nameStadium, View separator1,
      View separator2, TextView placeholder, TextView titleReferee, TextView titleStadium,
      TextView visitorsStadium) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateKickoff = dateKickoff;
    this.nameReferee = nameReferee;
    this.nameStadium = nameStadium;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.titleReferee = titleReferee;
    this.titleStadium = titleStadium;
    this.visitorsStadium = visitorsStadium;
  }

  public abstract void setGame(@Nullable SoccerGame game);

  public abstract void setKickoffFormatter(
      @Nullable Function<SoccerGame, String> kickoffFormatter);
}
