/*
 * Base activity for soccer schedule screens. It inflates the shared schedule layout, asks the
 * subclass for a configured SoccerScheduleDelegate, and forwards data loading, display and
 * clearing to that delegate. Start and stop go to both the delegate and the ads manager, and each
 * display of data also asks the ads manager for ads.
 */
package de.cyreno.android.common.soccer.schedule;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.ui.AMLAdsManager;
import de.cyreno.android.common.soccer.ui.SoccerScheduleScrollDateListener;
import de.cyreno.android.common.tracking.TrackingHub;
import de.cyreno.android.common.tracking.events.PageViewEvent;
import de.cyreno.android.common.ui.data.DataToolbarActivity;

import java8.util.concurrent.CompletableFuture;

import org.joda.time.DateTime;

@SuppressWarnings("MethodMayBeStatic")
abstract class SoccerScheduleActivity
		extends DataToolbarActivity {

	AMLAdsManager adsManager;

	RecyclerView list;

	Button btnTop;

	Button btnBottom;

	/**
	 * Assigned only in doInitViews from setupDelegate, and the data and lifecycle methods below
	 * all use it, so they must not run before the views have been initialized.
	 */
	private SoccerScheduleDelegate scheduleDelegate;

	@Override
	protected View getContentView(ViewGroup root) {

		return getLayoutInflater().inflate(R.layout.activity_soccer_schedule_content, root, false);
	}

	@Override
	protected void doInitViews() {

		scheduleDelegate = setupDelegate(adsManager);

		// Both buttons make the same smooth jump to the date header for today.
		list.addOnScrollListener(new SoccerScheduleScrollDateListener(null, btnTop, btnBottom));

		btnTop.setOnClickListener(v -> scheduleDelegate.scrollToTime(DateTime.now(), true));
		btnBottom.setOnClickListener(v -> scheduleDelegate.scrollToTime(DateTime.now(), true));
	}

	@Override
	protected void onStart() {

		super.onStart();

		// The delegate starts before the ads manager, and onStop stops them in the reverse order.
		scheduleDelegate.onStart();
		adsManager.onStart();
	}

	@Override
	protected void onResume() {

		super.onResume();
		adsManager.onResume();
		trackImpression();
	}

	private void trackImpression() {

		TrackingHub.sendEvent(new PageViewEvent(R.array.tracking_open_soccer_competitions_chooser));
	}

	@Override
	protected void onStop() {

		super.onStop();

		adsManager.onStop();
		scheduleDelegate.onStop();
	}

	protected abstract SoccerScheduleDelegate setupDelegate(AMLAdsManager adsManager);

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

	@NonNull
	@Override
	public CompletableFuture<?> doUpdateData() {

		// An update is simply a full reload through the delegate.
		return doLoadData();
	}

	@Override
	public void clearUi() {

		scheduleDelegate.clearUi();
	}

	@Override
	public void displayData() {

		scheduleDelegate.displayData();
		// Ads are requested only after the adapter has been filled.
		adsManager.needsAds();
	}
}
