/*
 * Shows one team as a tabbed screen: a header bound to the team, an overview page and a news page.
 * team and startOnNewsTab are filled from the intent extras before the base class sets up the
 * toolbar, header and tabs. The news page's show-all callback and the menu actions switch tabs or
 * open the team's push list and schedule.
 */
package de.cyreno.android.common.soccer.team;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import de.cyreno.android.api.models.SoccerTeam;
import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.ItemHeaderTeamDetailBinding;
import de.cyreno.android.common.soccer.detail.OnSoccerDetailItemClickedListener;
import de.cyreno.android.common.soccer.news.NewsFragment_;
import de.cyreno.android.common.soccer.push.team.SoccerTeamPushReminderActivity_;
import de.cyreno.android.common.soccer.schedule.SoccerTeamScheduleActivity_;
import de.cyreno.android.common.soccer.ui.SoccerTabbedHeaderActivity;

/**
 * A team in two tabs, overview and news; the menu opens the team push list and the team schedule.
 */
public class SoccerTeamDetailActivity extends SoccerTabbedHeaderActivity implements OnSoccerDetailItemClickedListener {

	/**
	 * Index of the news page; every other index maps to the overview, so with two pages index 0 is
	 * the overview.
	 */
	private static final int NEWS_PAGE = 1;

	SoccerTeam team;
	boolean startOnNewsTab;

	@Override
	protected void setupToolbar() {
		super.setupToolbar();
		// team must already be set from the extras here; the title reads its name.
		setTitle(team.getName());
	}

	@Override
	protected void setHeaderView(@NonNull ViewGroup root) {
		ItemHeaderTeamDetailBinding headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_header_team_detail, root, true);
		headerBinding.setTeam(team);
		// Runs the bindings at once, so the header shows the team before the first frame instead
		// of one frame later.
		headerBinding.executePendingBindings();
	}

	@Override
	protected void setupTabs() {
		super.setupTabs();
		if (startOnNewsTab) {
			// Works only after super.setupTabs has attached the pager adapter; before that the
			// pager has no page to select.
			viewPager.setCurrentItem(NEWS_PAGE);
		}
	}

	@Override
	protected int getPageCount() {
		return 2;
	}

	@Override
	protected CharSequence getPageTitle(int position) {
		return getString(position == NEWS_PAGE ? R.string.lbl_soccer_news : R.string.title_soccer_game_overview);
	}

	@NonNull
	@Override
	protected Fragment getPageFragment(int position) {
		return position == NEWS_PAGE
				? NewsFragment_.builder().team(team).build()
				: SoccerTeamDetailOverviewFragment_.builder().team(team).build();
	}

	@Override
	public void onShowAllNewsSelected() {
		// Switches to the news page with a smooth scroll.
		viewPager.setCurrentItem(NEWS_PAGE, true);
	}

	protected void openTeamPushes() {
		startActivity(new Intent(this, SoccerTeamPushReminderActivity_.class));
	}

	protected void openTeamSchedule() {
		// The team is passed as filter, so the schedule screen shows only this team's games.
		SoccerTeamScheduleActivity_.intent(this).filterTeam(team).start();
	}
}
