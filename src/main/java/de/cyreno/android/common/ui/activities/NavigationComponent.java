package de.cyreno.android.common.ui.activities;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * A part of the main navigation (drawer, bottom bar, floating button); it follows the lifecycle of
 * its activity.
 */
public interface NavigationComponent extends Application.ActivityLifecycleCallbacks {

	/**
	 * Sets the component up on the activity's views. Selections are reported through callback.
	 */
	void onInitViews(AppCompatActivity activity, Callback callback);

	/**
	 * Marks the item with this id as selected; fireListener also reports it to the callback.
	 */
	void selectItem(long id, boolean fireListener);

	/**
	 * Informs the component that the shown fragment is being replaced.
	 */
	void onFragmentReplace(Fragment fragment);

	/**
	 * @return true if the back press was handled
	 */
	boolean onBackPressed();

	interface Callback {
		/**
		 * @return true if the item was handled
		 */
		boolean onNavigationItemSelected(long itemId);
	}
}
