/*
 * Screen for one soccer competition as tabs in a view pager: gameday schedule first, then a table
 * for type "league" or groups for "group_cup" (neither for other types), and news last. The
 * competition and the starting tab arrive as intent extras. initViews builds matching title and
 * page-factory lists and wires them to the pager and the tab layout. The bottom button is hidden
 * whenever a tab other than the first is selected.
 */
package de.cyreno.android.common.soccer.competitions;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.common.R;
import de.cyreno.android.common.soccer.news.NewsFragment_;
import de.cyreno.android.common.ui.activities.ToolbarActivity;

import java.util.ArrayList;
import java.util.List;

import java8.util.function.Supplier;

/**
 * A competition in tabs: its games by gameday, its table (league) or group tables (group cup), and
 * its news. The extra position selects the tab to open.
 */
public class CompetitionDetailActivity extends ToolbarActivity {

	/**
	 * Read from the "competition" extra; it must be set before setupToolbar and initViews run.
	 */
	SoccerCompetition competition;

	/**
	 * Tab index from the "position" extra; 0 and out-of-range values leave the first tab selected.
	 */
	int position;

	TabLayout tabs;

	ViewPager viewPager;

	/**
	 * Jumps back to today in the gameday tab, which sets it up.
	 */
	View btnBottom;

	@NonNull
	public static Intent addIntentExtras(@NonNull Intent intent, @NonNull SoccerCompetition competition, int position) {
		// These keys match the ones CompetitionDetailActivity_ reads back into the fields.
		intent.putExtra("competition", competition);
		intent.putExtra("position", position);
		return intent;
	}

	@Override
	protected View getContentView(ViewGroup root) {
		return getLayoutInflater().inflate(R.layout.activity_competition_detail_content, root, false);
	}

	@Override
	protected void setupToolbar() {
		super.setupToolbar();
		setTitle(competition.getCompetitionName());
	}

	@Override
	protected void initViews() {
		super.initViews();
		final List<CharSequence> titles = new ArrayList<>();
		// Suppliers so each fragment is built only when the pager asks for it; pages and titles
		// share indexes.
		final List<Supplier<Fragment>> pages = new ArrayList<>();
		titles.add(getString(R.string.lbl_soccer_schedule));
		pages.add(() -> CompetitionGamedayFragment_.builder().competition(competition).build());
		if ("league".equals(competition.getCompetitionType())) {
			titles.add(getString(R.string.lbl_soccer_table));
			pages.add(() -> CompetitionTableFragment_.builder().competition(competition).build());
		} else if ("group_cup".equals(competition.getCompetitionType())) {
			titles.add(getString(R.string.lbl_soccer_groups));
			pages.add(() -> CompetitionGroupsFragment_.builder().competition(competition).build());
		}
		titles.add(getString(R.string.lbl_soccer_news));
		pages.add(() -> NewsFragment_.builder().competition(competition).build());

		// With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab reaches the resumed
		// state.
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
			@NonNull
			@Override
			public Fragment getItem(int index) {
				// Builds a new fragment per call; FragmentPagerAdapter calls getItem only for
				// positions it holds no fragment for yet.
				return pages.get(index).get();
			}

			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public CharSequence getPageTitle(int index) {
				return titles.get(index);
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int index) {
				// The button belongs to the gameday tab only.
				if (index != 0) {
					btnBottom.setVisibility(View.GONE);
				}
			}
		});
		// Called after the adapter is set, so the tabs are created from getPageTitle.
		tabs.setupWithViewPager(viewPager);
		// Example: a league competition has three tabs, so position 2 opens news and position 3 is
		// ignored.
		if (position > 0 && position < pages.size()) {
			viewPager.setCurrentItem(position);
		}
	}
}
