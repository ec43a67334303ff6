/*
 * Shows the soccer schedule as one list and hands loading, display and clearing to the schedule
 * delegate, while an ads manager places ads into the same adapter. setup runs once with the
 * injected fields, and doInitViews runs once the view fields are bound. onStart and onStop forward
 * to the delegate and the ads manager in mirrored order. The filter menu item loads the app's
 * competitions and opens the selection screen for a result. An OK result from that screen clears
 * the list and reloads it through dataController.
 */
package de.cyreno.android.common.soccer.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.ui.AMLAdsManager;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.soccer.competitions.CompetitionSelectionActivity_;
import de.cyreno.android.common.soccer.data.competition.CompetitionsLoader;
import de.cyreno.android.common.soccer.push.SoccerPushLiveData;
import de.cyreno.android.common.soccer.ui.SoccerScheduleScrollDateListener;
import de.cyreno.android.common.ui.activities.ToolbarTitleSetter;
import de.cyreno.android.common.ui.fragments.RecyclerViewFragment;

import java8.util.concurrent.CompletableFuture;

import org.joda.time.DateTime;

/**
 * The soccer tab: the games of all the app's competitions, month by month, without the
 * competitions the user filtered out (menu item "filter").
 */
public class SoccerScheduleFragment extends RecyclerViewFragment implements ToolbarTitleSetter {

	/**
	 * Request code that onActivityResult uses to recognise the result of the competition selection
	 * screen.
	 */
	private static final int REQUEST_COMPETITIONS = 1;

	RecyclerView list;

	Button btnTop;

	Button btnBottom;

	SoccerHomeScheduleDelegate scheduleDelegate;

	AMLAdsManager adsManager;

	SoccerPushLiveData pushLiveData;

	CompetitionsLoader competitionsLoader;

	@Override
	protected int getBindingLayoutId() {
		return R.layout.fragment_soccer_schedule;
	}

	@Override
	protected void setup() {
		super.setup();
		setHasOptionsMenu(true);
		// The supplier always returns 6, so the ads manager's interval stays fixed for the life of
		// this fragment.
		adsManager.setAdIntervalSupplier(() -> 6);
	}

	@Override
	protected void doInitViews() {
		SoccerScheduleAdapter adapter = new SoccerScheduleAdapter(this, pushLiveData);
		scheduleDelegate.setup(list, adapter, false, false);
		// The ads manager gets the same adapter the delegate fills, so ad rows and game rows share
		// one list.
		adsManager.setAdsAdapter(adapter);

		// A null date label means this listener only switches the visibility of the two buttons.
		list.addOnScrollListener(new SoccerScheduleScrollDateListener(null, btnTop, btnBottom));
		// Both buttons scroll back to the current time, so whichever side today lies on, one tap
		// returns to it.
		btnTop.setOnClickListener(v -> scheduleDelegate.scrollToTime(DateTime.now(), true));
		btnBottom.setOnClickListener(v -> scheduleDelegate.scrollToTime(DateTime.now(), true));
	}

	@Override
	public void onStart() {
		super.onStart();
		scheduleDelegate.onStart();
		// The delegate starts before the ads manager, and onStop stops them in the reverse order.
		adsManager.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		adsManager.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		adsManager.onStop();
		scheduleDelegate.onStop();
	}

	@Override
	public boolean isDataAvailable() {
		return scheduleDelegate.isDataAvailable();
	}

	@Override
	public boolean isDataOutdated() {
		return scheduleDelegate.isDataOutdated();
	}

	@NonNull
	@Override
	public CompletableFuture<?> doLoadData() {
		return scheduleDelegate.doLoadData();
	}

	@Override
	public void clearUi() {
		scheduleDelegate.clearUi();
	}

	@Override
	public void displayData() {
		scheduleDelegate.displayData();
		// Ads are requested only after the delegate has put its data into the list.
		adsManager.needsAds();
	}

	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
		inflater.inflate(R.menu.soccer_schedule_menu, menu);
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		if (item.getItemId() == R.id.menu_item_filter) {
			// The filter offers the app's competitions, whether currently shown or not.
			competitionsLoader.getAppCompetitions().thenAcceptAsync(competitions -> {
				// The future completes later on the UI executor, so the fragment may already be
				// detached; without this check, starting the activity from a detached fragment
				// would fail.
				if (isAdded()) {
					CompetitionSelectionActivity_.intent(this)
							.competitions(competitions.toArray(new SoccerCompetition[0]))
							.startForResult(REQUEST_COMPETITIONS);
				}
			}, Futures::uiExecutor);
			return true;
		}
		if (item.getItemId() == R.id.menu_item_livetv) {
			startActivity(new Intent(getContext(), SoccerLiveTvScheduleActivity_.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result reloads the list; a cancelled selection keeps the rows already shown.
		if (requestCode == REQUEST_COMPETITIONS && resultCode == Activity.RESULT_OK) {
			// The list is cleared first so that old rows do not remain visible while the new load
			// runs.
			clearUi();
			dataController.loadData();
		}
	}

	@Override
	public String getToolbarTitle(Context context) {
		return context.getString(R.string.lbl_soccer_schedule);
	}
}
