/*
 * Updates six stored values each time init() runs and exposes four counters. Starts and usage days
 * are counted over all versions and for the current version code; when the version code changes,
 * the per-version counters start again at 1.
 */
package de.cyreno.android.common.app;

import android.content.Context;
import android.content.pm.PackageManager;

import org.joda.time.LocalDate;

/**
 * Counts app starts and usage days, in total and for the installed app version; counted once per
 * process start.
 */
public class AppStatistics {

	Context context;

	AppStatistics_.StatisticsStore_ store;

	@SuppressWarnings("deprecation")
	protected void init() {
		int versionCode;
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// With no version code found, 0 is stored and compared on the next run.
			versionCode = 0;
		}
		// The stored default is -1, so a first run with nothing stored counts as a new version.
		final boolean newVersion = store.lastAppVersionCode().get() != versionCode;
		final String today = LocalDate.now().toString();
		// A usage day is counted only when today's date string differs from the stored one, so
		// several starts on one day add a single day.
		final int newDay = today.equals(store.lastUsageDate().get()) ? 0 : 1;

		// Example: stored version 5, 10 starts, 3 version starts, last use yesterday. A start on
		// version 5 today gives 11 starts and 4 version starts, and both day counters grow by 1.
		// On version 6 instead, both version counters become 1.
		store.edit()
				.currentAppStarts().put(store.currentAppStarts().get() + 1)
				.currentAppVersionStarts().put(newVersion ? 1 : store.currentAppVersionStarts().get() + 1)
				.currentUsageDays().put(store.currentUsageDays().get() + newDay)
				.currentAppVersionUsageDays().put(newVersion ? 1 : store.currentAppVersionUsageDays().get() + newDay)
				.lastAppVersionCode().put(versionCode)
				.lastUsageDate().put(today)
				.apply();
	}

	public int getCurrentAppStarts() {
		return store.currentAppStarts().get();
	}

	public int getCurrentAppVersionStarts() {
		return store.currentAppVersionStarts().get();
	}

	public int getCurrentUsageDays() {
		return store.currentUsageDays().get();
	}

	public int getCurrentVersionUsageDays() {
		return store.currentAppVersionUsageDays().get();
	}
}
