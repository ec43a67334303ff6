/*
 * Subclass of CFMainActivity that performs its field setup and view binding using the
 * AndroidAnnotations runtime classes. onCreate injects the delegate and navigation instances and
 * restores the saved item id before the base onCreate runs, then sets the layout; each
 * setContentView overload notifies the listener, whose onViewChanged binds the toolbar and search
 * view and calls initViews(). The active item id is saved to and read back from the instance state
 * under the key activeItemId.
 */
package de.melvono.cyreno.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.lapism.searchview.SearchView;

import de.melvono.cyreno.CFBottomNavigation_;
import de.melvono.cyreno.CFDrawerMenu_;
import de.melvono.cyreno.R;
import de.cyreno.android.common.data.preloader.Preloader;
import de.cyreno.android.common.epg.ui.highlights.EpgHighlightsData;
import de.cyreno.android.common.epg.ui.highlights.EpgHighlightsPreloader;
import de.cyreno.android.common.search.SearchViewDelegate_;
import de.cyreno.android.common.ui.navigation.FABNavigation_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@Preloader(key = "epg_highlights_data", using = EpgHighlightsPreloader.class, dataClass = EpgHighlightsData.class)
public final class CFMainActivity_ extends CFMainActivity
		implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier is swapped in only for init_ so that registerOnViewChangedListener attaches
		// this to onViewChangedNotifier_, then the previous one is put back.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Comes after super.onCreate and triggers onViewChanged through the overridden
		// setContentView.
		setContentView(R.layout.activity_fragment_full_navigation_search);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Unchecked cast; a wrong T fails with ClassCastException at the caller's assignment.
		return (T) findViewById(id);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		searchViewDelegate = SearchViewDelegate_.getInstance_(this);
		drawerMenu = CFDrawerMenu_.getInstance_(this);
		bottomNavigation = CFBottomNavigation_.getInstance_(this);
		fabNavigation = FABNavigation_.getInstance_(this);
		restoreSavedInstanceState_(savedInstanceState);
		registerLifecycleCallbacks();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
		searchView = (SearchView) hasViews.internalFindViewById(R.id.search_view);
		initViews();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("activeItemId", this.activeItemId);
	}

	private void restoreSavedInstanceState_(Bundle savedInstanceState) {
		// Null on a fresh start, leaving activeItemId at its current value.
		if (savedInstanceState == null) {
			return;
		}
		this.activeItemId = savedInstanceState.getLong("activeItemId");
	}
}
