/*
 * Subclass of CompetitionTableFragment that wires in its dependencies and views. In onCreate,
 * init_ reads the arguments, fetches the loader and updater instances and calls setup. After the
 * view exists, onViewChanged looks up loadingUi and list by id and calls initViews. setLoading and
 * onTeamsUpdated move to the main thread when called from another thread, and FragmentBuilder_
 * creates instances with a competition argument.
 */
package de.cyreno.android.common.soccer.competitions;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.common.R;
import de.cyreno.android.common.soccer.data.competition.CompetitionsLoader_;
import de.cyreno.android.common.soccer.data.team.TeamsLoader_;
import de.cyreno.android.common.soccer.data.updater.TeamsUpdater_;
import de.cyreno.android.common.ui.data.LoadingUI;

import java.util.Collection;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompetitionTableFragment_ extends CompetitionTableFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ =
        new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier lets the registration inside init_ attach to it;
        // the previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView this returns null for every id.
        return (contentView_ == null? null : (T)contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references are cleared along with the view; onViewChanged looks them up again for
        // the next view.
        contentView_ = null;
        loadingUi = null;
        list = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        competitionsLoader = CompetitionsLoader_.getInstance_(getActivity());
        teamsLoader = TeamsLoader_.getInstance_(getActivity());
        teamsUpdater = TeamsUpdater_.getInstance_(getActivity());
        setup();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged runs only after the superclass has handled the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CompetitionTableFragment_.FragmentBuilder_ builder() {
        return new CompetitionTableFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loadingUi = ((LoadingUI) hasViews.internalFindViewById(R.id.loadingUi));
        list = ((RecyclerView) hasViews.internalFindViewById(R.id.list));
        initViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // Each key is read only when present, so a missing key leaves the field unchanged;
            // competitionId is then 0 unless set elsewhere.
            if (args_.containsKey("competition")) {
                competition = ((SoccerCompetition) args_.getParcelable("competition"));
            }
            if (args_.containsKey("competitionId")) {
                competitionId = ((int) args_.getInt("competitionId"));
            }
        }
    }

    @Override
    public void setLoading(final boolean loading) {
        // On the main thread the call runs at once; from any other thread it is posted to the UI
        // thread with no delay and runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setLoading(loading);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CompetitionTableFragment_.super.setLoading(loading);
                }
            }
            , 0);
        }
    }

    @Override
    protected void onTeamsUpdated(final Collection<SoccerCompetitionTeam> teams) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The superclass merges the teams and calls displayData, which touches the adapter, so
            // the work is kept on the UI thread.
            super.onTeamsUpdated(teams);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CompetitionTableFragment_.super.onTeamsUpdated(teams);
                }
            }
            , 0);
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CompetitionTableFragment_.FragmentBuilder_, CompetitionTableFragment>
    {


        @Override
        public CompetitionTableFragment build() {
            CompetitionTableFragment_ fragment_ = new CompetitionTableFragment_();
            // The args bundle is attached here, and injectFragmentArguments_ reads it during
            // onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public CompetitionTableFragment_.FragmentBuilder_ competition(SoccerCompetition competition) {
            // The value is stored under the same "competition" key that injectFragmentArguments_
            // reads back.
            args.putParcelable("competition", competition);
            return this;
        }

    }

}
