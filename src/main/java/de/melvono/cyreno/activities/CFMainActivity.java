/*
 * Main screen: a navigation activity whose drawer, bottom bar and floating button together pick
 * which content fragment is shown, with the EPG as the starting item. The subclass CFMainActivity_
 * fills in the search view, search delegate and navigation fields and calls initViews() once the
 * layout is set; this class then builds fragments per navigation id and inflates the options menu.
 */
package de.melvono.cyreno.activities;

import android.view.Menu;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lapism.searchview.SearchView;

import de.melvono.cyreno.CFBottomNavigation;
import de.melvono.cyreno.CFDrawerMenu;
import de.melvono.cyreno.R;
import de.cyreno.android.common.data.preloader.Preloader;
import de.cyreno.android.common.epg.ui.fragments.EpgFragment_;
import de.cyreno.android.common.epg.ui.fragments.EpgTippsFragment_;
import de.cyreno.android.common.epg.ui.highlights.EpgHighlightsData;
import de.cyreno.android.common.epg.ui.highlights.EpgHighlightsPreloader;
import de.cyreno.android.common.iap.ui.upgrades.IapProductPlansFragment_;
import de.cyreno.android.common.livetv.ui.overview.LiveTvOverviewFragment_;
import de.cyreno.android.common.search.SearchViewDelegate;
import de.cyreno.android.common.soccer.schedule.SoccerScheduleFragment_;
import de.cyreno.android.common.support.rating.AppRatingDialog;
import de.cyreno.android.common.ui.activities.NavigationComponent;
import de.cyreno.android.common.ui.activities.NavigationFragmentActivity;
import de.cyreno.android.common.ui.navigation.FABNavigation;

import java.util.List;

import java8.util.Lists;

@Preloader(key = "epg_highlights_data", using = EpgHighlightsPreloader.class, dataClass = EpgHighlightsData.class)
public class CFMainActivity extends NavigationFragmentActivity {
	/**
	 * Assigned by CFMainActivity_.onViewChanged from R.id.search_view; null until the layout is
	 * set.
	 */
	SearchView searchView;

	SearchViewDelegate searchViewDelegate;

	CFDrawerMenu drawerMenu;

	CFBottomNavigation bottomNavigation;

	FABNavigation fabNavigation;

	@Override
	protected void initViews() {
		super.initViews();
		// Needs searchView already bound, which holds because this runs from onViewChanged after
		// setContentView.
		searchViewDelegate.initView(searchView);

		AppRatingDialog.shouldShow(this, getSupportFragmentManager());
	}

	@Override
	protected long getMainNavigationItemId() {
		return R.id.navigation_item_epg;
	}

	@Override
	protected List<? extends NavigationComponent> createNavigationComponents() {
		return Lists.of(drawerMenu, bottomNavigation, fabNavigation);
	}

	@Nullable
	@Override
	protected Fragment createContentFragment(long itemId) {
		// Item ids come from R and fit in an int, so the cast loses nothing; an unlisted id
		// returns null and no fragment is built.
		switch ((int) itemId) {
			case R.id.navigation_item_epg:
				return EpgFragment_.builder().build();

			case R.id.navigation_item_livetv:
				return LiveTvOverviewFragment_.builder().build();

			case R.id.navigation_item_tipps:
				return EpgTippsFragment_.builder().build();

			case R.id.navigation_item_iap:
				return IapProductPlansFragment_.builder().build();

			case R.id.nav_soccer:
				return SoccerScheduleFragment_.builder().build();

			default:
				return null;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);

		// Returning true makes the menu visible.
		return true;
	}
}
