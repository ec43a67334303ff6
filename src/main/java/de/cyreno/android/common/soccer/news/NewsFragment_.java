/*
 * Builds, injects and wires up NewsFragment. A builder stores team, game and competition as
 * parcelables under fixed keys, and onCreate reads them back. During onCreate it also obtains the
 * ads manager and news loaders, restores saved filters, and then creates the content strategy.
 * After the view is created, a view-changed notification finds the list and loading views and runs
 * the view setup. View references are dropped in onDestroyView, and setLoading is always forwarded
 * on the main thread.
 */
package de.cyreno.android.common.soccer.news;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.api.models.SoccerTeam;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.ui.AMLAdsManager_;
import de.cyreno.android.common.ui.data.LoadingUI;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsFragment_ extends de.cyreno.android.common.soccer.news.NewsFragment
  implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private View contentView_;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Installs this fragment's notifier only for the length of init_ and super.onCreate, so the
    // registration in init_ attaches to it. The previous notifier is put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null while no view exists, before onCreateView or after onDestroyView.
    return (contentView_ == null)?null:(T) contentView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Keeps the view built by the superclass so the view lookups in onViewChanged can search it.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the view and both view fields so nothing holds the destroyed view hierarchy.
    // onViewChanged sets them again for the next view.
    contentView_ = null;
    loadingUi = null;
    list = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Arguments are applied first and saved state second, so a saved bundle overrides the
    // builder's values, including with null. setupContentAdapter runs last because it reads the
    // three filter fields.
    injectFragmentArguments_();
    adsManager = AMLAdsManager_.getInstance_(getActivity());
    gameNewsLoader = GameNewsLoader_.getInstance_(getActivity());
    teamNewsLoader = TeamNewsLoader_.getInstance_(getActivity());
    competitionNewsLoader = CompetitionNewsLoader_.getInstance_(getActivity());
    soccerNewsLoader = SoccerNewsLoader_.getInstance_(getActivity());
    restoreSavedInstanceState_(savedInstanceState);
    setup();
    this.setupContentAdapter();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged on this fragment, which was registered with this notifier in init_.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Both views must be found before initViews and init, which use the list and the loading UI.
    loadingUi = (LoadingUI) hasViews.internalFindViewById(R.id.loadingUi);
    list = (RecyclerView) hasViews.internalFindViewById(R.id.list);
    initViews();
    init();
  }

  private void injectFragmentArguments_() {
    Bundle args_ = getArguments();
    // A key that is absent leaves its field untouched, so a missing filter stays null.
    if (args_ != null) {
      if (args_.containsKey("team")) {
        team = (SoccerTeam) args_.getParcelable("team");
      }
      if (args_.containsKey("game")) {
        game = (SoccerGame) args_.getParcelable("game");
      }
      if (args_.containsKey("competition")) {
        competition = (SoccerCompetition) args_.getParcelable("competition");
      }
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The keys must match those read in restoreSavedInstanceState_ and written by the builder.
    outState.putParcelable("team", team);
    outState.putParcelable("game", game);
    outState.putParcelable("competition", competition);
  }

  private void restoreSavedInstanceState_(Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      return;
    }
    team = (SoccerTeam) savedInstanceState.getParcelable("team");
    game = (SoccerGame) savedInstanceState.getParcelable("game");
    competition = (SoccerCompetition) savedInstanceState.getParcelable("competition");
  }

  @Override
  public void setLoading(final boolean loading) {
    // Runs directly when already on the main thread. Otherwise the call is posted to the UI thread
    // with no delay.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.setLoading(loading);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          NewsFragment_.super.setLoading(loading);
        }
      }, 0L);
    }
  }

  /**
   * Each setter writes under the same key that injectFragmentArguments_ reads. Setting none builds
   * the unfiltered feed.
   */
  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, NewsFragment> {

    public NewsFragment build() {
      NewsFragment_ fragment_ = new NewsFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    public FragmentBuilder_ team(SoccerTeam team) {
      args.putParcelable("team", team);
      return this;
    }

    public FragmentBuilder_ game(SoccerGame game) {
      args.putParcelable("game", game);
      return this;
    }

    public FragmentBuilder_ competition(SoccerCompetition competition) {
      args.putParcelable("competition", competition);
      return this;
    }
  }
}
