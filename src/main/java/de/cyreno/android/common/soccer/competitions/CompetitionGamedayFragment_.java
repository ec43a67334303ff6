/*
 * Runs the fragment with its dependencies supplied. onCreate calls init_, which reads the
 * arguments, fetches the loader and manager instances for the activity, and then calls setup. When
 * the view exists, onViewChanged looks up loadingUi, btnTop and list by id and calls initViews;
 * onDestroyView drops these references again. setLoading and onGamesUpdated run the parent code
 * directly on the main thread, or post it through UiThreadExecutor otherwise. FragmentBuilder_
 * stores competition and initialGameday as arguments and builds this subclass.
 */
package de.cyreno.android.common.soccer.competitions;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.ui.AMLAdsManager_;
import de.cyreno.android.common.epg.data.BroadcastsLoader_;
import de.cyreno.android.common.epg.data.ChannelsLoader_;
import de.cyreno.android.common.soccer.data.TvDataLoader_;
import de.cyreno.android.common.soccer.data.competition.CompetitionsLoader_;
import de.cyreno.android.common.soccer.data.gameday.GamedayLoader_;
import de.cyreno.android.common.soccer.data.team.TeamsLoader_;
import de.cyreno.android.common.soccer.data.updater.GamesUpdater_;
import de.cyreno.android.common.soccer.push.SoccerPushLiveData_;
import de.cyreno.android.common.ui.data.LoadingUI;

import java.util.Collection;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompetitionGamedayFragment_
        extends CompetitionGamedayFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in while init_ runs, so the listener registered
        // there attaches to it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        // Before onCreateView or after onDestroyView there is no content view, so every lookup
        // returns null.
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view references keeps the destroyed view hierarchy from being held by the
        // fragment.
        contentView_ = null;
        loadingUi = null;
        btnTop = null;
        list = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Each loader is obtained with the host activity as its argument, before setup uses
        // tvDataLoader, the EPG loaders and adsManager.
        competitionsLoader = CompetitionsLoader_.getInstance_(getActivity());
        gamedayLoader = GamedayLoader_.getInstance_(getActivity());
        broadcastsLoader = BroadcastsLoader_.getInstance_(getActivity());
        channelsLoader = ChannelsLoader_.getInstance_(getActivity());
        teamsLoader = TeamsLoader_.getInstance_(getActivity());
        tvDataLoader = TvDataLoader_.getInstance_(getActivity());
        gamesUpdater = GamesUpdater_.getInstance_(getActivity());
        adsManager = AMLAdsManager_.getInstance_(getActivity());
        pushLiveData = SoccerPushLiveData_.getInstance_(getActivity());
        // setup runs last, once every field it reads has been assigned.
        setup();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying triggers onViewChanged below, which binds the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loadingUi = (LoadingUI) hasViews.internalFindViewById(R.id.loadingUi);
        btnTop = (Button) hasViews.internalFindViewById(R.id.btnTop);
        list = (RecyclerView) hasViews.internalFindViewById(R.id.list);
        // initViews runs only after all three views have been looked up.
        initViews();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Missing keys leave the defaults: a null competition and a 0 competitionId and
        // initialGameday, which means no specific gameday.
        if (args!= null) {
            if (args.containsKey("competition")) {
                competition = ((SoccerCompetition) args.getParcelable("competition"));
            }
            if (args.containsKey("competitionId")) {
                competitionId = args.getInt("competitionId");
            }
            if (args.containsKey("initialGameday")) {
                initialGameday = args.getInt("initialGameday");
            }
        }
    }

    @Override
    public void setLoading(final boolean loading) {
        Runnable setLoadingRunnable = new Runnable() {
            @Override
            public void run() {
                CompetitionGamedayFragment_.super.setLoading(loading);
            }
        };
        // On the main thread the parent method runs immediately; otherwise it is posted to the UI
        // thread with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            setLoadingRunnable.run();
        } else {
            UiThreadExecutor.runTask("", setLoadingRunnable, 0L);
        }
    }

    @Override
    protected void onGamesUpdated(final Collection<SoccerGame> games) {
        Runnable onGamesUpdatedRunnable = new Runnable() {
            @Override
            public void run() {
                // Whatever thread delivers the update, the parent method touches games and the
                // adapter only on the main thread.
                CompetitionGamedayFragment_.super.onGamesUpdated(games);
            }
        };
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            onGamesUpdatedRunnable.run();
        } else {
            UiThreadExecutor.runTask("", onGamesUpdatedRunnable, 0L);
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, CompetitionGamedayFragment> {

        @Override
        public CompetitionGamedayFragment build() {
            // Building this subclass rather than the parent is what gets the arguments, loaders
            // and views injected.
            CompetitionGamedayFragment_ fragment_ = new CompetitionGamedayFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ competition(SoccerCompetition _competition) {
            args.putParcelable("competition", _competition);
            return this;
        }

        public FragmentBuilder_ initialGameday(int _initialGameday) {
            args.putInt("initialGameday", _initialGameday);
            return this;
        }
    }
}
