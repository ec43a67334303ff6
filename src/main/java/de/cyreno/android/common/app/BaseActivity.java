/*
 * Base activity that takes the navigation delegate from the application, sends options-menu clicks
 * to it first, and relays this activity's own lifecycle events to the callbacks registered on it.
 * Creation, start, resume and state saving are relayed after the framework's own handling; pause,
 * stop and destroy are relayed before it.
 */
package de.cyreno.android.common.app;

import android.app.Application;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's activities: hands options items to the navigation delegate and forwards this
 * activity's lifecycle to the callbacks added with addLifecycleCallback.
 */
public abstract class BaseActivity extends AppCompatActivity {

	protected NavigationDelegate navigationDelegate;

	/**
	 * Callbacks are called in the order they were added; a callback added twice is called twice.
	 */
	private final List<Application.ActivityLifecycleCallbacks> lifecycleCallbacks = new ArrayList<>();

	/**
	 * Called by the generated subclass before onCreate; subclasses add their callbacks here.
	 */
	protected void registerLifecycleCallbacks() {
	}

	protected void addLifecycleCallback(Application.ActivityLifecycleCallbacks callback) {
		lifecycleCallbacks.add(callback);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Set before super.onCreate, so it is non-null for everything that runs from there on. The
		// cast throws ClassCastException if the application is not a BaseApplication.
		navigationDelegate = ((BaseApplication) getApplication()).getNavigationDelegate();
		super.onCreate(savedInstanceState);
		// Only callbacks added before this point see onActivityCreated; any added later first hear
		// onActivityStarted.
		for (Application.ActivityLifecycleCallbacks callback : lifecycleCallbacks) {
			callback.onActivityCreated(this, savedInstanceState);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		for (Application.ActivityLifecycleCallbacks callback : lifecycleCallbacks) {
			callback.onActivityStarted(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (Application.ActivityLifecycleCallbacks callback : lifecycleCallbacks) {
			callback.onActivityResumed(this);
		}
	}

	@Override
	protected void onPause() {
		// Callbacks run before super.onPause, while the activity is still resumed.
		for (Application.ActivityLifecycleCallbacks callback : lifecycleCallbacks) {
			callback.onActivityPaused(this);
		}
		super.onPause();
	}

	@Override
	protected void onStop() {
		for (Application.ActivityLifecycleCallbacks callback : lifecycleCallbacks) {
			callback.onActivityStopped(this);
		}
		super.onStop();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		for (Application.ActivityLifecycleCallbacks callback : lifecycleCallbacks) {
			callback.onActivitySaveInstanceState(this, outState);
		}
	}

	@Override
	protected void onDestroy() {
		for (Application.ActivityLifecycleCallbacks callback : lifecycleCallbacks) {
			callback.onActivityDestroyed(this);
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The delegate sees the item first; the framework handles it only if the delegate returns
		// false.
		return navigationDelegate.onOptionsItemSelected(this, item) || super.onOptionsItemSelected(item);
	}
}
