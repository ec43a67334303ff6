package de.cyreno.android.common.soccer.schedule;

import org.joda.time.DateTime;

/**
 * The live-TV schedule shows only running and coming games, so it never pages into the past.
 */
class SoccerLiveTvScheduleDelegate
		extends SoccerScheduleDelegate {

	@Override
	protected boolean isStartDataComplete(DateTime month) {
		// Reporting earlier data as always complete stops the delegate from loading past months.
		return true;
	}
}
