/*
 * Sets up SoccerTeamDetailOverviewFragment with its team argument, its loaders and its views.
 * onCreate installs this fragment's view notifier, then runs init_. init_ reads the team from the
 * arguments or the saved state, fetches the loader and ads-manager instances and calls
 * setupLoaders. After onViewCreated, onViewChanged looks up the list and loading views and calls
 * init. The team is saved into the instance state, and builder creates instances with the team as
 * an argument.
 */
package de.cyreno.android.common.soccer.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.api.models.SoccerTeam;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.ui.AMLAdsManager_;
import de.cyreno.android.common.api.connector.CFApi_;
import de.cyreno.android.common.epg.data.BroadcastsLoader_;
import de.cyreno.android.common.epg.data.ChannelsLoader_;
import de.cyreno.android.common.soccer.data.TvDataLoader_;
import de.cyreno.android.common.soccer.data.competition.CompetitionsLoader_;
import de.cyreno.android.common.soccer.data.game.GamesLoader_;
import de.cyreno.android.common.soccer.data.team.TeamsLoader_;
import de.cyreno.android.common.soccer.news.TeamNewsLoader_;
import de.cyreno.android.common.ui.data.LoadingUI;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SoccerTeamDetailOverviewFragment_
        extends SoccerTeamDetailOverviewFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Carries the view-ready notification from onViewCreated to onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The root view used for view lookups; it is null before onCreateView and after onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener inside init_ register with this fragment's
        // notifier; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no view exists, so lookups outside the view's lifetime yield null.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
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
        // Dropping the view references lets the destroyed views be released while the fragment
        // instance lives on.
        list = null;
        loadingUi = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // The returned instance is not kept; the call only makes sure the instance exists.
        CFApi_.getInstance_(getActivity());
        teamsLoader = TeamsLoader_.getInstance_(getActivity());
        gamesLoader = GamesLoader_.getInstance_(getActivity());
        competitionsLoader = CompetitionsLoader_.getInstance_(getActivity());
        tvDataLoader = TvDataLoader_.getInstance_(getActivity());
        channelsLoader = ChannelsLoader_.getInstance_(getActivity());
        broadcastsLoader = BroadcastsLoader_.getInstance_(getActivity());
        teamNewsLoader = TeamNewsLoader_.getInstance_(getActivity());
        adsManager = AMLAdsManager_.getInstance_(getActivity());
        // Runs after the arguments are read, so a team from the saved state replaces the one from
        // the arguments.
        restoreSavedInstanceState_(savedInstanceState);
        // Runs last, after team and the loaders have been assigned, because the section loaders
        // read them.
        setupLoaders();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which binds the views and starts init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The ids are looked up in the view returned by onCreateView.
        list = ((RecyclerView) hasViews.internalFindViewById(R.id.list));
        loadingUi = ((LoadingUI) hasViews.internalFindViewById(R.id.loadingUi));
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("team")) {
                // When the key is absent, team keeps its current value.
                team = ((SoccerTeam) args_.getParcelable("team"));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("team", team);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // A bundle without the key makes getParcelable return null, and team becomes null.
        team = ((SoccerTeam) savedInstanceState.getParcelable("team"));
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, SoccerTeamDetailOverviewFragment> {

        public SoccerTeamDetailOverviewFragment build() {
            SoccerTeamDetailOverviewFragment_ fragment_ = new SoccerTeamDetailOverviewFragment_();
            // Only the team argument is set through this builder.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ team(SoccerTeam team) {
            args.putParcelable("team", team);
            return this;
        }
    }
}
