/*
 * Builds a sorted list of soccer group tables. setData splits the teams by group and, for each
 * group, adds a title row, a column header row and one row per team, and records that group's
 * bottom cutoff in a shared map. Every row sorts by group name and then by a fixed slot (title 0,
 * header 1, teams 2, ad 3), and team rows are further ordered by table position and name.
 * requestAdSlots and removeAdSlots insert and drop ad rows at the end of selected groups. The team
 * view holders read the top cutoff and the bottom-cutoff map from the outer adapter when binding.
 */
package de.cyreno.android.common.soccer.competitions;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerTeam;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.ui.AdsAdapter;
import de.cyreno.android.common.ads.mobile.ui.AdsAdapterItemViewHolder;
import de.cyreno.android.common.databinding.SoccerCompetitionGroupHeaderBinding;
import de.cyreno.android.common.databinding.SoccerCompetitionTableHeaderBinding;
import de.cyreno.android.common.databinding.SoccerCompetitionTableItemBinding;
import de.cyreno.android.common.soccer.team.SoccerTeamDetailActivity_;
import de.cyreno.android.common.ui.recycler_view.BindingBaseViewHolder;
import de.cyreno.android.common.ui.recycler_view.RecyclerViewItem;
import de.cyreno.android.common.ui.recycler_view.SortedItem;
import de.cyreno.android.common.ui.recycler_view.SortedRecyclerViewAdapter;
import de.cyreno.android.common.ui.recycler_view.ViewHolderFactory;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.lang.Integers;
import java8.util.Comparators;
import java8.util.stream.Collectors;
import java8.util.stream.IntStreams;
import java8.util.stream.StreamSupport;

@SuppressWarnings("StaticInitializerReferencesSubClass")
class CompetitionGroupAdapter extends SortedRecyclerViewAdapter<CompetitionGroupAdapter.GroupItem>
                              implements AdsAdapter
{
	/**
	 * Orders rows by the group string in natural order, then by slot. In group "B" the title (0)
	 * comes before the header (1), the team rows (2) and the ad (3), and every "A" row comes
	 * before every "B" row.
	 */
	@SuppressWarnings("SuspiciousMethodCalls")
	private static final Comparator<GroupItem> itemComparator =
			Comparators.thenComparing(Comparators.comparing(i -> i.group),
			                          Comparators.comparingInt(i -> i.groupInnerPosition));
	
	/**
	 * A single value shared by all groups: a team is flagged top when its position is at most this
	 * value. It is overwritten on each setData call.
	 */
	private int topTeamCutoff;
	/**
	 * Keyed by group name, and holds the first 1-based position flagged as bottom in that group,
	 * since group sizes can differ.
	 */
	private final Map<String, Integer> bottomTeamCutoffs = new HashMap<>();
	
	@Nullable
	private AdsAdapter.Callback adsCallback;
	/**
	 * Incremented on each removeAdSlots call and read at call time by ad view holders through the
	 * supplier built in AdItem.
	 */
	private int adsRemovalCounter = 0;
	
	/**
	 * Cutoffs are 1-based table positions within a group. With 4 teams in a group, 2 top and 1
	 * bottom team, top is position 1..2 and bottom is 4 (4 - 1 + 1 = 4).
	 */
	void setData(@NonNull SoccerCompetition competition, @NonNull Collection<SoccerCompetitionTeam> teams) {
		topTeamCutoff = competition.getTopTeamCount();
		
		// Teams whose group is null, empty or "-" are dropped here, so they get no row and no
		// cutoff entry. Example: 6 teams in group "C" with 2 bottom teams store 6 - 2 + 1 = 5,
		// flagging positions 5 and 6.
		for (Map.Entry<String, List<SoccerCompetitionTeam>> entry : StreamSupport.stream(teams)
		        .filter(this::hasValidGroup)
		        .collect(Collectors.groupingBy(SoccerCompetitionTeam::getGroup))
		        .entrySet()) {
			// Items are passed to updateItem with the same id each call, so calling setData again
			// should refresh rows rather than duplicate headers.
			// If the bottom count is zero, the cutoff lands past the last position, so no team is
			// flagged as bottom.
			bottomTeamCutoffs.put(entry.getKey(), entry.getValue().size() - competition.getBottomTeamCount() + 1);
			updateItem(new GroupHeaderItem(entry.getKey()), true);
			updateItem(new TableHeaderItem(entry.getKey()), true);
			// Team rows are built as a set. Each TeamItem's id is its team id's hash, and within
			// its group it sorts by position.
			updateItems(StreamSupport.stream(entry.getValue())
			                         .map(TeamItem::new)
			                         .collect(Collectors.toSet()),
			            true);
		}
	}
	
	private boolean hasValidGroup(SoccerCompetitionTeam team) {
		return !TextUtils.isEmpty(team.getGroup()) && !"-".equals(team.getGroup());
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected Class<GroupItem> getItemBaseClass() {
		return GroupItem.class;
	}
	
	
	@Override
	public void setAdsCallback(@Nullable Callback adsCallback) {
		this.adsCallback = adsCallback;
	}
	
	@Override
	public void requestAdSlots(int frequency) {
		// Slots should only occur between groups
		int counter = frequency; // Start with a slot
		String lastGroup = null;
		// getItemCount is read again on each pass, so ad rows added inside the loop are visited
		// too. An ad sorts after its group's team rows and carries that group, so it takes the
		// continue branch.
		for (int i = 0; i < getItemCount(); i++) {
			GroupItem item = getItem(i);
			if (item.group.equals(lastGroup)) {
				continue;
			} else {
				lastGroup = item.group;
			}
			
			// Only the first row of each group reaches this point. Example with frequency 2 and
			// groups A to E: A gets an ad (counter 2), B and C raise the counter to 1 and 2, D
			// gets the next ad, and E raises it to 1, so an ad follows every third group.
			if (counter == frequency) {
				// The ad uses slot 3, so it lands after this group's team rows and before the next
				// group's title.
				addItem(new AdItem(lastGroup));
				counter = 0;
			} else {
				counter++;
			}
		}
	}
	
	@Override
	public void removeAdSlots() {
		// Collect first, so that removing does not disturb the iteration over the indices
		StreamSupport.stream(IntStreams.range(0, getItemCount())
		                               .mapToObj(this::getItem)
		                               .filter(item -> item instanceof AdItem)
		                               .collect(Collectors.toSet()))
		             .forEach(this::removeItem);
		adsRemovalCounter++;
	}
	
	
	/*
	 * Group header (Group)
	 */
	private class GroupHeaderItem extends GroupItem<GroupHeaderViewHolderFactory> {
		GroupHeaderItem(String group) {
			super(group, 0);
		}
		
		@Override
		public long getItemId() {
			// Each row kind appends its own suffix ("-title", "header", "ad"), so the ids of a
			// group's title, header and ad rows are built from different strings.
			return (group+"-title").hashCode();
		}
		
		@Override
		public boolean compareContents(@NonNull SortedItem item) {
			return true;
		}
		
		@Override
		public int getViewType() {
			return R.id.view_type_soccer_group_header;
		}
		
		@Override
		public GroupHeaderViewHolderFactory getViewHolderFactory() {
			return new GroupHeaderViewHolderFactory();
		}
	}
	private class GroupHeaderViewHolderFactory implements ViewHolderFactory<GroupHeaderViewHolder> {
		@Override
		public GroupHeaderViewHolder createViewHolder(ViewGroup parent) {
			return new GroupHeaderViewHolder(parent);
		}
	}
	private class GroupHeaderViewHolder extends BindingBaseViewHolder<SoccerCompetitionGroupHeaderBinding> {
		GroupHeaderViewHolder(ViewGroup parent) {
			super(parent, R.layout.soccer_competition_group_header);
		}
		
		@Override
		protected void applyBinding(SoccerCompetitionGroupHeaderBinding binding, RecyclerViewItem item) {
			// The shown title is the group name upper-cased using the default locale.
			binding.setGroup(((GroupItem) item).group.toUpperCase());
		}
	}
	
	/*
	 * Table header (Group)
	 */
	private class TableHeaderItem extends GroupItem<TableHeaderViewHolderFactory> {
		TableHeaderItem(String group) {
			super(group, 1);
		}
		
		@Override
		public long getItemId() {
			return (group+"header").hashCode();
		}
		
		@Override
		public boolean compareContents(@NonNull SortedItem item) {
			return true;
		}
		
		@Override
		public int getViewType() {
			return R.id.view_type_soccer_table_header;
		}
		
		@Override
		public TableHeaderViewHolderFactory getViewHolderFactory() {
			return new TableHeaderViewHolderFactory();
		}
	}
	private class TableHeaderViewHolderFactory implements ViewHolderFactory<TableHeaderViewHolder> {
		@Override
		public TableHeaderViewHolder createViewHolder(ViewGroup parent) {
			return new TableHeaderViewHolder(parent);
		}
	}
	private class TableHeaderViewHolder extends BindingBaseViewHolder<SoccerCompetitionTableHeaderBinding> {
		TableHeaderViewHolder(ViewGroup parent) {
			super(parent, R.layout.soccer_competition_table_header);
		}
		
		@Override
		protected void applyBinding(SoccerCompetitionTableHeaderBinding binding, RecyclerViewItem item) {
			binding.setShowIndicators(true);
		}
	}
	
	
	/*
	 * Team item (Group)
	 */
	private class TeamItem extends GroupItem<TeamItemViewHolderFactory> {
		private final SoccerCompetitionTeam team;
		
		TeamItem(SoccerCompetitionTeam team) {
			super(team.getGroup(), 2);
			this.team = team;
		}
		
		@Override
		public long getItemId() {
			return team.getId().hashCode();
		}
		
		@Override
		public boolean compareContents(@NonNull SortedItem o) {
			// A row counts as having the same content when this team's updatedAt is not earlier
			// than the other's. An older row, or a row of another kind, counts as changed.
			return (o instanceof TeamItem) && !team.getUpdatedAt().isBefore(((TeamItem) o).team.getUpdatedAt());
		}
		
		@Override
		public int compareTo(@NonNull SortedItem o) {
			// Group name and slot decide first. Two team rows of one group tie here because both
			// use slot 2, and then table position, followed by team name, breaks the tie.
			int groupComparison = super.compareTo(o);
			
			int positionComparison = (o instanceof TeamItem)
			                         ? Integers.compare(team.getPosition(), ((TeamItem) o).team.getPosition())
			                         : 1;
			
			int otherComparison = (o instanceof TeamItem)
			                      ? team.getName().compareTo(((TeamItem) o).team.getName())
			                      : 1;
			
			if (groupComparison != 0) {
				return groupComparison;
			} else if (positionComparison != 0) {
				return positionComparison;
			} else {
				return otherComparison;
			}
		}
		
		@Override
		public int getViewType() {
			return R.id.view_type_soccer_table_item;
		}
		
		@Override
		public TeamItemViewHolderFactory getViewHolderFactory() {
			return new TeamItemViewHolderFactory();
		}
	}
	
	private class TeamItemViewHolderFactory implements ViewHolderFactory<TeamItemViewHolder> {
		@Override
		public TeamItemViewHolder createViewHolder(ViewGroup parent) {
			return new TeamItemViewHolder(parent);
		}
	}
	
	private class TeamItemViewHolder extends BindingBaseViewHolder<SoccerCompetitionTableItemBinding> {
		TeamItemViewHolder(ViewGroup parent) {
			super(parent, R.layout.soccer_competition_table_item);
		}
		
		@Override
		protected void applyBinding(SoccerCompetitionTableItemBinding binding, RecyclerViewItem item) {
			SoccerCompetitionTeam team = ((TeamItem) item).team;
			
			// Setup the data binding
			binding.setTeam(team);
			int position = team.getPosition();
			// Example: with a top count of 2, positions 1 and 2 are flagged in every group, since
			// one cutoff serves all groups.
			binding.setIsTopTeam(position <= topTeamCutoff);
			binding.setIsTopRelegationTeam(false);
			// Every bound team has a valid group, so setData stored a cutoff for it, and the
			// lookup unboxes that Integer.
			binding.setIsBottomTeam(position >= bottomTeamCutoffs.get(team.getGroup()));
			binding.setIsBottomRelegationTeam(false);
			binding.setShowIndicators(true);
			
			// Setup the click listener
			binding.getRoot().setOnClickListener(view ->
					SoccerTeamDetailActivity_.intent(view.getContext())
					                         .team(new SoccerTeam(team))
					                         .start());
		}
	}
	
	
	/*
	 * Ad item (Group)
	 */
	class AdItem extends GroupItem {
		
		AdItem(String group) {
			super(group, 3);
		}
		
		@Override
		public long getItemId() {
			return (group+"ad").hashCode();
		}
		
		@Override
		public int getViewType() {
			return R.id.view_type_default_mobile_ad;
		}
		
		@Override
		public ViewHolderFactory getViewHolderFactory() {
			// Builds a new factory on each call. The supplier reads adsRemovalCounter when it is
			// called, not when the factory is made.
			return parent -> new AdsAdapterItemViewHolder(parent,
			                                              adsCallback,
			                                              () -> adsRemovalCounter);
		}
		
		@Override
		public boolean compareContents(@NonNull SortedItem o) {
			return true;
		}
	}
	
	
	/*
	 * Group Item (generic)
	 */
	public abstract class GroupItem<F extends ViewHolderFactory> implements SortedItem<F> {
		final String group;
		final int groupInnerPosition;
		
		GroupItem(String group, int groupInnerPosition) {
			this.group = group;
			this.groupInnerPosition = groupInnerPosition;
		}
		
		@Override
		public int compareTo(@NonNull SortedItem o) {
			// Casts the other item to GroupItem, so every item in this adapter must extend it. See
			// itemComparator for the resulting order.
			return itemComparator.compare(this, ((GroupItem) o));
		}
	}
}
