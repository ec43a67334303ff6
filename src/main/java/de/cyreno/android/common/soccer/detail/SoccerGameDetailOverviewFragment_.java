/*
 * Wires SoccerGameDetailOverviewFragment into the AndroidAnnotations runtime. onCreate installs
 * its own view-changed notifier, injects arguments, fetches the loader and manager singletons,
 * restores saved state and calls setupLoaders. After the view exists, onViewCreated fires the
 * notifier, and onViewChanged binds the RecyclerView and calls init. The parcelable fields use the
 * same keys in the argument bundle and the saved-state bundle. onGameUpdated is moved onto the
 * main thread, and FragmentBuilder_ creates instances with the argument bundle attached.
 */
package de.cyreno.android.common.soccer.detail;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.ui.AMLAdsManager_;
import de.cyreno.android.common.api.connector.CFApi_;
import de.cyreno.android.common.app.AppSettings_;
import de.cyreno.android.common.epg.data.BroadcastsLoader_;
import de.cyreno.android.common.epg.data.ChannelsLoader_;
import de.cyreno.android.common.livetv.LiveStreamUtils_;
import de.cyreno.android.common.soccer.checkin.SoccerCheckinManager_;
import de.cyreno.android.common.soccer.data.TvDataLoader_;
import de.cyreno.android.common.soccer.data.competition.CompetitionsLoader_;
import de.cyreno.android.common.soccer.data.game.GamesLoader_;
import de.cyreno.android.common.soccer.data.team.GameTeamsContainer;
import de.cyreno.android.common.soccer.data.team.TeamsLoader_;
import de.cyreno.android.common.soccer.data.updater.GamesUpdater_;
import de.cyreno.android.common.soccer.news.GameNewsLoader_;
import de.cyreno.android.common.user.ActingUser_;

import java.util.Collection;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SoccerGameDetailOverviewFragment_
  extends SoccerGameDetailOverviewFragment
  implements HasViews, OnViewChangedListener
{

  /**
   * Per-instance notifier. onCreate makes it the current one, so registerOnViewChangedListener in
   * init_ registers this fragment on it, and onViewCreated later fires it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns whatever notifier was active before. It is put back after
    // super.onCreate, so registrations made after this fragment's creation do not land on this
    // fragment's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // init_ runs before super.onCreate, so injected dependencies, arguments and restored fields
    // are already set when the parent's onCreate runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  private View contentView_;

  @SuppressWarnings("TypeParameterUnusedInFormals")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    // contentView_ is only non-null between onCreateView and onDestroyView, so lookups outside
    // that window return null. The cast is unchecked, so a wrong T only fails where the caller
    // assigns the result.
    return (contentView_ == null)?null:((T) contentView_.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Keeps the root returned by the parent so internalFindViewById can resolve R.id.list when
    // onViewChanged runs.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the view references so the fragment does not keep the destroyed view hierarchy alive
    // while the fragment instance itself survives.
    contentView_ = null;
    list = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Arguments are injected before restoreSavedInstanceState_, so on re-creation the saved
    // bundle's values replace the argument values.
    injectFragmentArguments_();
    CFApi_.getInstance_(getActivity());
    this.gamesLoader = GamesLoader_.getInstance_(getActivity());
    this.teamsLoader = TeamsLoader_.getInstance_(getActivity());
    this.competitionsLoader = CompetitionsLoader_.getInstance_(getActivity());
    this.tvDataLoader = TvDataLoader_.getInstance_(getActivity());
    this.channelsLoader = ChannelsLoader_.getInstance_(getActivity());
    this.broadcastsLoader = BroadcastsLoader_.getInstance_(getActivity());
    this.checkinManager = SoccerCheckinManager_.getInstance_(getActivity());
    this.gameNewsLoader = GameNewsLoader_.getInstance_(getActivity());
    this.liveStreamUtils = LiveStreamUtils_.getInstance_(getActivity());
    this.appSettings = AppSettings_.getInstance_(getActivity());
    this.actingUser = ActingUser_.getInstance_(getActivity());
    this.gamesUpdater = GamesUpdater_.getInstance_(getActivity());
    this.adsManager = AMLAdsManager_.getInstance_(getActivity());
    restoreSavedInstanceState_(savedInstanceState);
    // setupLoaders runs last, after every loader field and restored value has been assigned.
    setupLoaders();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fired after super.onViewCreated, so onViewChanged sees a created view before it binds list
    // and calls init.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static SoccerGameDetailOverviewFragment_.FragmentBuilder_ builder() {
    return new SoccerGameDetailOverviewFragment_.FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // If the parent's onCreateView returned null, contentView_ is null and list stays null when
    // init runs.
    list = ((RecyclerView) hasViews.internalFindViewById(R.id.list));
    init();
  }

  private void injectFragmentArguments_() {
    Bundle args_ = getArguments();
    if (args_!= null) {
      // Each field is assigned only if its key is present, so omitted arguments leave the field's
      // current value. The builder below offers only gameData.
      if (args_.containsKey("gameData")) {
        gameData = ((GameTeamsContainer) args_.getParcelable("gameData"));
      }
      if (args_.containsKey("teams")) {
        teams = args_.getParcelableArrayList("teams");
      }
      if (args_.containsKey("competition")) {
        competition = ((SoccerCompetition) args_.getParcelable("competition"));
      }
      if (args_.containsKey("channel")) {
        channel = ((Channel) args_.getParcelable("channel"));
      }
      if (args_.containsKey("broadcast")) {
        broadcast = ((Broadcast) args_.getParcelable("broadcast"));
      }
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable("gameData", gameData);
    outState.putParcelableArrayList("teams", teams);
    outState.putParcelable("competition", competition);
    outState.putParcelable("channel", channel);
    outState.putParcelable("broadcast", broadcast);
    // epgData is saved and restored here but is never read from the arguments.
    outState.putParcelableArrayList("epgData", epgData);
  }

  private void restoreSavedInstanceState_(Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      return ;
    }
    // Unlike argument injection, every key is assigned unconditionally, and Bundle.getParcelable
    // yields null for a missing key.
    gameData = ((GameTeamsContainer) savedInstanceState.getParcelable("gameData"));
    teams = savedInstanceState.getParcelableArrayList("teams");
    competition = ((SoccerCompetition) savedInstanceState.getParcelable("competition"));
    channel = ((Channel) savedInstanceState.getParcelable("channel"));
    broadcast = ((Broadcast) savedInstanceState.getParcelable("broadcast"));
    epgData = savedInstanceState.getParcelableArrayList("epgData");
  }

  @Override
  protected void onGameUpdated(final Collection<SoccerGame> games) {
    // On the main thread the parent runs at once. Otherwise the call is posted to the UI thread
    // with zero delay and this method returns before the update is applied.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onGameUpdated(games);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          SoccerGameDetailOverviewFragment_.super.onGameUpdated(games);
        }

      }, 0L);
    }
  }

  /**
   * Builder whose args bundle is filled by the setter methods and attached to a new fragment in
   * build.
   */
  public static class FragmentBuilder_
      extends FragmentBuilder<SoccerGameDetailOverviewFragment_.FragmentBuilder_, SoccerGameDetailOverviewFragment>
  {


    @Override
    public SoccerGameDetailOverviewFragment build() {
      SoccerGameDetailOverviewFragment_ fragment_ = new SoccerGameDetailOverviewFragment_();
      // The args bundle becomes the fragment's arguments, which injectFragmentArguments_ reads
      // back during onCreate.
      fragment_.setArguments(args);
      return fragment_;
    }

    public SoccerGameDetailOverviewFragment_.FragmentBuilder_ gameData(GameTeamsContainer gameData) {
      args.putParcelable("gameData", gameData);
      return this;
    }

  }

}
