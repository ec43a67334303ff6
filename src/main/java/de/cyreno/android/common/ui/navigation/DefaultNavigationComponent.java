package de.cyreno.android.common.ui.navigation;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import de.cyreno.android.common.ui.activities.NavigationComponent;

/**
 * A navigation component that ignores every lifecycle event and fragment change.
 */
public abstract class DefaultNavigationComponent implements NavigationComponent {

	/**
	 * Subclasses override only the events they need; fragment changes are ignored here.
	 */
	@Override
	public void onFragmentReplace(Fragment fragment) {
	}

	/**
	 * False leaves the back press to the activity.
	 */
	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
