/*
 * Wires SoccerLiveTickerFragment into the AndroidAnnotations runtime. onCreate installs a
 * per-instance view-changed notifier, injects the game and team arguments, fetches the ads manager
 * and ticker loader, restores saved state and calls setup. Once the view is created, the notifier
 * triggers onViewChanged, which binds loadingUi and list and then runs initViews followed by init.
 * setLoading is moved onto the main thread. FragmentBuilder_ fills the argument bundle with game,
 * teamA and teamB.
 */
package de.cyreno.android.common.soccer.detail;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.ui.AMLAdsManager_;
import de.cyreno.android.common.soccer.data.ticker.TickerLoader_;
import de.cyreno.android.common.ui.data.LoadingUI;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SoccerLiveTickerFragment_
  extends SoccerLiveTickerFragment
  implements HasViews, OnViewChangedListener
{

  /**
   * Made the current notifier during onCreate so that registerOnViewChangedListener in init_
   * attaches this fragment to it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is put back after super.onCreate, so this fragment's notifier is only
    // current while this fragment is being created.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // init_ runs before super.onCreate, so tickerLoader, adsManager and the game fields are set
    // before the parent's onCreate uses them.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  private View contentView_;

  @SuppressWarnings("TypeParameterUnusedInFormals")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null outside the window between onCreateView and onDestroyView, because contentView_
    // is only set inside it.
    return (contentView_ == null)?null:((T) contentView_.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView_ = null;
    // Clears both bound views so nothing holds the destroyed hierarchy. Code that runs after
    // onDestroyView sees null here.
    loadingUi = null;
    list = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Arguments are read first, so restoreSavedInstanceState_ can overwrite them with saved values
    // on re-creation.
    injectFragmentArguments_();
    this.adsManager = AMLAdsManager_.getInstance_(getActivity());
    this.tickerLoader = TickerLoader_.getInstance_(getActivity());
    restoreSavedInstanceState_(savedInstanceState);
    // setup runs after every injected field and restored value is in place.
    setup();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires after super.onViewCreated, so the views can be found in contentView_ when
    // onViewChanged binds them.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static SoccerLiveTickerFragment_.FragmentBuilder_ builder() {
    return new SoccerLiveTickerFragment_.FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    loadingUi = ((LoadingUI) hasViews.internalFindViewById(R.id.loadingUi));
    list = ((RecyclerView) hasViews.internalFindViewById(R.id.list));
    // initViews runs before init, and both run only after loadingUi and list have been looked up.
    initViews();
    init();
  }

  private void injectFragmentArguments_() {
    Bundle args_ = getArguments();
    if (args_!= null) {
      // Each field is set only when its key is present, so a missing argument leaves the field
      // unchanged.
      if (args_.containsKey("game")) {
        game = ((SoccerGame) args_.getParcelable("game"));
      }
      if (args_.containsKey("teamA")) {
        teamA = ((SoccerCompetitionTeam) args_.getParcelable("teamA"));
      }
      if (args_.containsKey("teamB")) {
        teamB = ((SoccerCompetitionTeam) args_.getParcelable("teamB"));
      }
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable("game", game);
    outState.putParcelable("teamA", teamA);
    outState.putParcelable("teamB", teamB);
  }

  private void restoreSavedInstanceState_(Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      return ;
    }
    // Assigned unconditionally; a key absent from the bundle gives null through
    // Bundle.getParcelable.
    game = ((SoccerGame) savedInstanceState.getParcelable("game"));
    teamA = ((SoccerCompetitionTeam) savedInstanceState.getParcelable("teamA"));
    teamB = ((SoccerCompetitionTeam) savedInstanceState.getParcelable("teamB"));
  }

  @Override
  public void setLoading(final boolean loading) {
    // Off the main thread, the parent call is posted to the UI thread with zero delay, so
    // setLoading returns before the loading state changes.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.setLoading(loading);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          SoccerLiveTickerFragment_.super.setLoading(loading);
        }

      }, 0L);
    }
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<SoccerLiveTickerFragment_.FragmentBuilder_, SoccerLiveTickerFragment>
  {


    @Override
    public SoccerLiveTickerFragment build() {
      SoccerLiveTickerFragment_ fragment_ = new SoccerLiveTickerFragment_();
      // The bundle filled by game, teamA and teamB becomes the arguments read by
      // injectFragmentArguments_.
      fragment_.setArguments(args);
      return fragment_;
    }

    public SoccerLiveTickerFragment_.FragmentBuilder_ game(SoccerGame game) {
      args.putParcelable("game", game);
      return this;
    }

    public SoccerLiveTickerFragment_.FragmentBuilder_ teamA(SoccerCompetitionTeam teamA) {
      args.putParcelable("teamA", teamA);
      return this;
    }

    public SoccerLiveTickerFragment_.FragmentBuilder_ teamB(SoccerCompetitionTeam teamB) {
      args.putParcelable("teamB", teamB);
      return this;
    }

  }

}
