package de.cyreno.android.common.soccer.team;

import de.cyreno.android.common.ui.recycler_view.SortedPositionItem;
import de.cyreno.android.common.ui.recycler_view.SortedRecyclerViewAdapter;

/**
 * The items of the team overview, ordered by their position ids.
 */
class SoccerTeamDetailOverviewAdapter extends SortedRecyclerViewAdapter<SortedPositionItem> {

	/**
	 * Every item of the overview is a SortedPositionItem.
	 */
	@Override
	protected Class<SortedPositionItem> getItemBaseClass() {
		return SortedPositionItem.class;
	}
}
