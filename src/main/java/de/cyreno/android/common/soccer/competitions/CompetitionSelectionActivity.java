/*
 * Lets the user choose which soccer competitions to show, and stores the rest as excluded in
 * SoccerSettings. The competitions extra becomes a map from each competition to whether it is
 * currently included, and that map is bound to the layout. The Done menu item saves the choice and
 * returns RESULT_OK, while the home (close) button returns RESULT_CANCELED without saving.
 */
package de.cyreno.android.common.soccer.competitions;

import android.annotation.SuppressLint;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.ActivitySoccerCompetitionSelectionViewBinding;
import de.cyreno.android.common.soccer.settings.SoccerSettings;
import de.cyreno.android.common.tracking.TrackingHub;
import de.cyreno.android.common.tracking.events.PageViewEvent;
import de.cyreno.android.common.ui.activities.ToolbarActivity;

import java.util.Map;
import java.util.Set;

import java8.util.J8Arrays;
import java8.util.Optional;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

public class CompetitionSelectionActivity extends ToolbarActivity {
	
	@Bean
	SoccerSettings soccerSettings;
	
	private Map<SoccerCompetition,Boolean> competitions;
	@ViewById
	CompetitionSelectionView selectionView;
	
	@Extra
	protected void setCompetitions(SoccerCompetition[] competitions) {
		// A null array gives an empty map. Each value is true when the settings do not exclude
		// that competition.
		this.competitions = Optional.ofNullable(competitions)
		                            .stream()
		                            .flatMap(J8Arrays::stream)
		                            .collect(Collectors.toMap(i -> i,
		                                                      i -> !soccerSettings.isExcludedCompetition(i)));
	}
	
	
	@SuppressLint("InflateParams")
	@Override
	protected View getContentView(ViewGroup container) {
		ActivitySoccerCompetitionSelectionViewBinding binding =
				DataBindingUtil.inflate(getLayoutInflater(),
				                        R.layout.activity_soccer_competition_selection_view,
				                        container,
				                        false);
		binding.setCompetitions(competitions);
		return binding.getRoot();
	}
	
	@AfterViews
	@Override
	protected void setupToolbar() {
		super.setupToolbar();
		// Home shows a close icon, and pressing it cancels, as handled in onOptionsItemSelected.
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
		setTitle(R.string.soccer_filter_competitions_header);
	}
	
	
	/*
	 * Tracking
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Sends a page view on every resume, including when the user returns from another screen.
		trackImpression();
	}
	
	private void trackImpression() {
		TrackingHub.sendEvent(new PageViewEvent(R.array.tracking_open_soccer_competitions_chooser));
	}
	
	
	/*
	 * Overflow menu
	 */
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.soccer_competition_selection, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_item_done) {
			Set<Integer> selection = selectionView.getSelection();
			// Excluded ids are the listed competitions missing from the selection. Example: ids 1,
			// 2 and 3 with selection {1, 3} store {2}. Selected ids that are not in the list are
			// ignored.
			Set<Integer> excludedCompetitions = StreamSupport.stream(competitions.keySet())
			                                                 .map(SoccerCompetition::getId)
			                                                 .filter(i -> !selection.contains(i))
			                                                 .collect(Collectors.toSet());
			soccerSettings.setExcludedCompetitionIds(excludedCompetitions);
			
			setResult(RESULT_OK);
			finish();
			return true;
		} else if (item.getItemId() == android.R.id.home) {
			// Leaves the stored exclusions unchanged.
			setResult(RESULT_CANCELED);
			finish();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}
}
