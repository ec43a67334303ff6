/*
 * Subclass that wires up CompetitionGroupsFragment. It reads the fragment arguments, fetches the
 * loader, updater and ads manager instances for the activity, binds loadingUi and list once the
 * view exists, and routes setLoading and onTeamsUpdated to the main thread. onCreate runs this
 * setup before the parent's onCreate, onViewCreated triggers the view binding, and onDestroyView
 * drops the view references. FragmentBuilder_ creates instances with the competition passed as an
 * argument.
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
import de.cyreno.android.common.ads.mobile.ui.AMLAdsManager_;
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

public final class CompetitionGroupsFragment_
	extends CompetitionGroupsFragment
	implements HasViews, OnViewChangedListener
{
	private View contentView_;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	
	@Override
	public void onCreate(Bundle state) {
		// This fragment's notifier is installed while init_ registers the listener, and the
		// previous notifier is put back afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		// Runs before super.onCreate, so the arguments and beans are already set when the parent's
		// onCreate runs.
		init_(state);
		super.onCreate(state);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}
	
	@Override
	public <T extends View> T internalFindViewById(int id) {
		View view = contentView_;
		if (view == null) {
			// There is no view yet, or it was dropped in onDestroyView, so every lookup yields
			// null.
			return null;
		}
		return (T) view.findViewById(id);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
		contentView_ = super.onCreateView(inflater, container, state);
		return contentView_;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		contentView_ = null;
		loadingUi = null;
		list = null;
	}
	
	private void init_(Bundle state) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		injectFragmentArguments_();
		competitionsLoader = CompetitionsLoader_.getInstance_(getActivity());
		teamsLoader = TeamsLoader_.getInstance_(getActivity());
		teamsUpdater = TeamsUpdater_.getInstance_(getActivity());
		adsManager = AMLAdsManager_.getInstance_(getActivity());
		// setupAdsManager must follow the adsManager assignment above, since it calls into
		// adsManager.
		setup();
		setupAdsManager();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier_.notifyViewChanged(this);
	}
	
	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}
	
	@Override
	public void onViewChanged(HasViews hasViews) {
		// The views are assigned before initViews, so any code it runs sees them set.
		loadingUi = (LoadingUI) hasViews.internalFindViewById(R.id.loadingUi);
		list = (RecyclerView) hasViews.internalFindViewById(R.id.list);
		initViews();
	}
	
	private void injectFragmentArguments_() {
		Bundle args_ = getArguments();
		if (args_ != null) {
			// Each key is read only if present, so a missing argument leaves its field unchanged.
			if (args_.containsKey("competition")) {
				competition = (SoccerCompetition) args_.getParcelable("competition");
			}
			if (args_.containsKey("competitionId")) {
				competitionId = args_.getInt("competitionId");
			}
		}
	}
	
	@Override
	public void setLoading(final boolean value) {
		// On the main thread the call runs at once. From any other thread it is posted to the UI
		// thread with no delay, so the caller returns before it runs.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.setLoading(value);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					CompetitionGroupsFragment_.super.setLoading(value);
				}
			}, 0L);
		}
	}
	
	@Override
	protected void onTeamsUpdated(final Collection<SoccerCompetitionTeam> value) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.onTeamsUpdated(value);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					CompetitionGroupsFragment_.super.onTeamsUpdated(value);
				}
			}, 0L);
		}
	}
	
	public static class FragmentBuilder_
		extends FragmentBuilder<FragmentBuilder_, CompetitionGroupsFragment>
	{
		public CompetitionGroupsFragment build() {
			CompetitionGroupsFragment_ fragment_ = new CompetitionGroupsFragment_();
			// The "competition" key set by the builder is the same key injectFragmentArguments_
			// reads.
			fragment_.setArguments(args);
			return fragment_;
		}
		
		public FragmentBuilder_ competition(SoccerCompetition competition) {
			args.putParcelable("competition", competition);
			return this;
		}
	}
}
