package de.cyreno.android.common.soccer.ui.list_items;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import de.cyreno.android.api.models.SoccerTeam;
import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.ItemMyteamNextGamePagerBinding;
import de.cyreno.android.common.soccer.team.GameTeamsBroadcastContainer;
import de.cyreno.android.common.soccer.team.SoccerTeamDetailNextGamesPagerAdapter;
import de.cyreno.android.common.ui.recycler_view.BindingViewHolderFactory;
import de.cyreno.android.common.ui.recycler_view.SortedItem;
import de.cyreno.android.common.ui.recycler_view.SortedPositionItem;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The next games of a team, one page per game.
 */
public class NextGamesPagerItem extends SortedPositionItem<NextGamesPagerItem.ViewFactory> {

	private final FragmentActivity activity;
	/**
	 * The collection's iteration order is the page order.
	 */
	private final Collection<GameTeamsBroadcastContainer> games;
	private final SoccerTeam team;

	public NextGamesPagerItem(int position, FragmentActivity activity, Collection<GameTeamsBroadcastContainer> games, SoccerTeam team) {
		super(position);
		this.activity = activity;
		this.games = games;
		this.team = team;
	}

	@Override
	public int getViewType() {
		return R.id.view_type_soccer_next_games_pager;
	}

	@Override
	public ViewFactory getViewHolderFactory() {
		return new ViewFactory();
	}

	@Override
	public boolean compareContents(@NonNull SortedItem other) {
		// Games and team are compared. The activity is not.
		return other instanceof NextGamesPagerItem && ((NextGamesPagerItem) other).games.equals(games)
				&& ((NextGamesPagerItem) other).team.equals(team);
	}

	static class ViewFactory extends BindingViewHolderFactory<ItemMyteamNextGamePagerBinding, NextGamesPagerItem> {

		ViewFactory() {
			super(R.layout.item_myteam_next_game_pager, NextGamesPagerItem.class, (binding, item) -> {
				// Each bind gives the pager a new adapter.
				SoccerTeamDetailNextGamesPagerAdapter adapter = new SoccerTeamDetailNextGamesPagerAdapter(item.activity);
				// Copied into a list, keeping the iteration order.
				adapter.setData(new ArrayList<>(item.games));
				binding.nextGamesPager.setAdapter(adapter);
			});
		}
	}
}
