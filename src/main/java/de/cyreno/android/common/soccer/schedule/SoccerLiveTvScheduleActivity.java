/*
 * Shows the soccer schedule limited to games that can be watched on live TV, with its own title
 * and an optional cast button. It plugs into the base schedule activity by building its own
 * adapter and handing back its own delegate from setupDelegate.
 */
package de.cyreno.android.common.soccer.schedule;

import android.view.Menu;

import com.google.android.gms.cast.framework.CastButtonFactory;

import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.ui.AMLAdsManager;
import de.cyreno.android.common.soccer.push.SoccerPushLiveData;

public class SoccerLiveTvScheduleActivity extends SoccerScheduleActivity {

	SoccerLiveTvScheduleDelegate liveTvScheduleDelegate;

	SoccerPushLiveData pushLiveData;

	@Override
	protected void setupToolbar() {

		super.setupToolbar();
		setTitle(R.string.title_soccer_games_livetv);
	}

	protected void setupAdsManager() {}

	@Override
	protected SoccerScheduleDelegate setupDelegate(AMLAdsManager adsManager) {

		// The adapter is both the list adapter and the ads manager's target for ads, and no
		// conversion banner or footer is enabled.
		SoccerLiveTvScheduleAdapter adapter = new SoccerLiveTvScheduleAdapter(this, pushLiveData);
		liveTvScheduleDelegate.setup(list, adapter, false, false);
		adsManager.setAdIntervalSupplier(() -> 6);
		adsManager.setAdsAdapter(adapter);

		return liveTvScheduleDelegate;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		boolean result = super.onCreateOptionsMenu(menu);

		// The cast button is added only when this resource flag is true, and result is then forced
		// to true so the menu is shown even if the base returned false.
		if (getResources().getBoolean(R.bool.cast_icon_soccer_live_tv)) {
			getMenuInflater().inflate(R.menu.cast_menu, menu);

			CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.menu_item_cast);
			result = true;
		}

		return result;
	}
}
