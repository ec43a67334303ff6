/*
 * Shows the soccer schedule, optionally for one team, using a team-filtering adapter and the
 * shared schedule delegate. The team comes from filterTeam, and the toolbar title depends on
 * whether it is set.
 */
package de.cyreno.android.common.soccer.schedule;

import androidx.annotation.Nullable;

import de.cyreno.android.api.models.SoccerTeam;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.ui.AMLAdsManager;
import de.cyreno.android.common.soccer.push.SoccerPushLiveData;

import java8.util.Optional;

public class SoccerTeamScheduleActivity
		extends SoccerScheduleActivity {

	@Nullable
	SoccerTeam filterTeam;

	SoccerPushLiveData pushLiveData;

	/**
	 * setupDelegate returns this delegate, which is how the base class gets the delegate it
	 * drives.
	 */
	SoccerScheduleDelegate scheduleDelegate;

	@Override
	protected SoccerScheduleDelegate setupDelegate(AMLAdsManager adsManager) {

		SoccerTeamScheduleAdapter adapter = new SoccerTeamScheduleAdapter(filterTeam, this, pushLiveData);
		scheduleDelegate.setup(list, adapter, false, false);
		adsManager.setAdIntervalSupplier(() -> 6);
		adsManager.setAdsAdapter(adapter);

		return scheduleDelegate;
	}

	@Override
	protected void setupToolbar() {

		super.setupToolbar();
		// Without an action bar nothing changes. With no team the title is the schedule label;
		// with a team the title is the team name and the schedule label becomes the subtitle.
		Optional.ofNullable(getSupportActionBar())
				.ifPresent(actionBar -> {
					if (filterTeam == null) {
						actionBar.setTitle(R.string.lbl_soccer_schedule);
					} else {
						actionBar.setTitle(filterTeam.getName());
						actionBar.setSubtitle(R.string.lbl_soccer_schedule);
					}
				});
	}
}
