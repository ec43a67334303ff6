/*
 * Shows the teams of every competition flagged for my-team in one list grouped under competition
 * rows, and saves the chosen team as the user's favourite. setupViews gets the user, preselects
 * the stored favourite, wires the list and loading UI, and starts loadData. loadData filters and
 * orders the competitions, loads each one's teams in parallel, turns them into position-coded
 * items, and replaces the adapter's items on the UI executor. All team rows share selectedTeamId,
 * and the done menu item sends it to the backend before the screen closes.
 */
package de.cyreno.android.common.soccer.myteam;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.FragmentMyteamTeamSelectionBinding;
import de.cyreno.android.common.databinding.ItemMyteamSelectionCompetitionBinding;
import de.cyreno.android.common.databinding.ItemMyteamSelectionHeaderBinding;
import de.cyreno.android.common.databinding.ItemMyteamSelectionTeamBinding;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.soccer.data.competition.CompetitionsLoader_;
import de.cyreno.android.common.soccer.data.team.TeamsLoader_;
import de.cyreno.android.common.ui.activities.ToolbarActivity;
import de.cyreno.android.common.ui.data.LoadingUI;
import de.cyreno.android.common.ui.recycler_view.BindingViewHolderFactory;
import de.cyreno.android.common.ui.recycler_view.SortedItem;
import de.cyreno.android.common.ui.recycler_view.SortedPositionItem;
import de.cyreno.android.common.ui.recycler_view.SortedRecyclerViewAdapter;
import de.cyreno.android.common.user.ActingUser;
import de.cyreno.android.common.user.ActingUser_;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import java8.lang.Integers;
import java8.util.concurrent.CompletableFuture;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * Lists the teams of the my-team competitions; the chosen team is stored as the user's favourite
 * team at the backend.
 */
public class SoccerMyTeamSelectionStandaloneActivity extends ToolbarActivity {

	ViewGroup linContentWrapper;

	/**
	 * Bound to the layout's soft loading indicator and true only while a save is running.
	 */
	private final ObservableBoolean loadingSoft = new ObservableBoolean(false);
	/**
	 * Starts as the stored favourite, which may be null, and every team row's binding reads and
	 * writes this one field.
	 */
	private final ObservableField<String> selectedTeamId = new ObservableField<>();
	private final SelectionAdapter adapter = new SelectionAdapter();
	private ActingUser actingUser;
	private LoadingUI loadingUi;
	/**
	 * Kept so that a reload or onDestroy can cancel the load still running.
	 */
	private CompletableFuture<?> loadFuture;

	@Override
	protected View getContentView(ViewGroup root) {
		FragmentMyteamTeamSelectionBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_myteam_team_selection, root, false);
		binding.setLoadingSoft(loadingSoft);
		return binding.getRoot();
	}

	void setupViews() {
		setupToolbar();
		setTitle(R.string.settings_profile_favorite_team);

		actingUser = ActingUser_.getInstance_(this);
		selectedTeamId.set(actingUser.getUserInfo().getFavoriteTeamId());

		RecyclerView list = linContentWrapper.findViewById(R.id.list);
		list.setLayoutManager(new LinearLayoutManager(this));
		list.setAdapter(adapter);
		loadingUi = linContentWrapper.findViewById(R.id.loadingUi);
		loadingUi.setOnReloadClickListener(this::loadData);
		loadData();
	}

	private void loadData() {
		loadingUi.setLoading(true);
		// Cancels any earlier load so two loads cannot race to set the items, and the cancelled
		// one's handler then returns without touching the UI.
		Futures.cancel(loadFuture);
		// Keeps only the my-team competitions and sorts them by ascending position before their
		// teams are requested.
		loadFuture = CompetitionsLoader_.getInstance_(this).getAppCompetitions()
				.thenApply(competitions -> StreamSupport.stream(competitions)
						.filter(SoccerCompetition::isInMyTeam)
						.sorted((left, right) -> Integers.compare(left.getPosition(), right.getPosition()))
						.collect(Collectors.toList()))
				.thenCompose(competitions -> Futures.parallelBatch(competitions,
						competition -> TeamsLoader_.getInstance_(this).getCompetitionTeams(competition)
								.thenApply(teams -> createItems(competitions.indexOf(competition) + 1, competition, teams))))
				.whenCompleteAsync((itemLists, error) -> {
					// A cancelled load leaves the UI alone; any other error shows the error state
					// with a reload option.
					if (error != null) {
						if (!Futures.isCanceled(error)) {
							loadingUi.onError(getString(R.string.error_data_load), true);
						}
						return;
					}
					// The header sits at position 0, which comes before every competition block
					// because blocks start at 1000.
					List<SortedPositionItem> items = new ArrayList<>();
					items.add(new HeaderItem());
					for (List<SortedPositionItem> itemList : itemLists) {
						items.addAll(itemList);
					}
					// Replaces the previous content in full, so a reload does not duplicate rows.
					adapter.setItems(items);
					loadingUi.setLoading(false);
				}, Futures::uiExecutor);
	}

	private List<SortedPositionItem> createItems(int rank, SoccerCompetition competition, Collection<SoccerCompetitionTeam> teams) {
		List<SortedPositionItem> items = new ArrayList<>();
		// The rank is the competition's index in the sorted list plus one. For example, rank 2
		// puts the competition row at 2000 and its name-sorted teams at 2001, 2002 and so on. A
		// competition with 1000 or more teams would run into the next rank's range.
		items.add(new CompetitionItem(rank * 1000, competition));
		List<SoccerCompetitionTeam> sortedTeams = StreamSupport.stream(teams)
				.sorted((left, right) -> left.getName().compareTo(right.getName()))
				.collect(Collectors.toList());
		for (int i = 0; i < sortedTeams.size(); i++) {
			items.add(new TeamItem(rank * 1000 + i + 1, sortedTeams.get(i)));
		}
		return items;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.soccer_team_selection_menu, menu);
		// Returning true makes the done item show.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_item_done) {
			saveMyTeam();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void saveMyTeam() {
		String teamId = selectedTeamId.get();
		// With no selection, or with the favourite unchanged, the screen closes without a request.
		if (teamId == null || teamId.equals(actingUser.getUserInfo().getFavoriteTeamId())) {
			finish();
			return;
		}
		loadingSoft.set(true);
		// The soft loading flag is on while the request runs. On success the screen closes; on
		// failure a toast appears and the screen stays open so the user can try again.
		actingUser.updateMyTeam(teamId).whenCompleteAsync((userInfo, error) -> {
			loadingSoft.set(false);
			if (error == null) {
				finish();
			} else {
				Toast.makeText(this, R.string.soccer_my_team_save_failed, Toast.LENGTH_LONG).show();
			}
		}, Futures::uiExecutor);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any load still running once the screen is destroyed.
		Futures.cancel(loadFuture);
	}

	private static class SelectionAdapter extends SortedRecyclerViewAdapter<SortedPositionItem> {
		@Override
		protected Class<SortedPositionItem> getItemBaseClass() {
			return SortedPositionItem.class;
		}
	}

	/**
	 * Fixed at position 0; any two headers count as equal in content, so a header is never
	 * rebound.
	 */
	private static class HeaderItem extends SortedPositionItem<BindingViewHolderFactory<ItemMyteamSelectionHeaderBinding, HeaderItem>> {

		HeaderItem() {
			super(0);
		}

		@Override
		public int getViewType() {
			return R.id.view_type_myteam_selection_header;
		}

		@Override
		public BindingViewHolderFactory<ItemMyteamSelectionHeaderBinding, HeaderItem> getViewHolderFactory() {
			// The header layout binds no data.
			return new BindingViewHolderFactory<>(R.layout.item_myteam_selection_header, HeaderItem.class, (binding, item) -> {
			});
		}

		@Override
		public boolean compareContents(@NonNull SortedItem other) {
			return other instanceof HeaderItem;
		}
	}

	private static class CompetitionItem extends SortedPositionItem<BindingViewHolderFactory<ItemMyteamSelectionCompetitionBinding, CompetitionItem>> {

		private final SoccerCompetition competition;

		CompetitionItem(int position, SoccerCompetition competition) {
			super(position);
			this.competition = competition;
		}

		@Override
		public int getViewType() {
			return R.id.view_type_myteam_selection_competition;
		}

		@Override
		public BindingViewHolderFactory<ItemMyteamSelectionCompetitionBinding, CompetitionItem> getViewHolderFactory() {
			return new BindingViewHolderFactory<>(R.layout.item_myteam_selection_competition, CompetitionItem.class,
					(binding, item) -> binding.setCompetitionItem(item.competition));
		}

		@Override
		public boolean compareContents(@NonNull SortedItem other) {
			// Rows count as unchanged when their competitions are equal.
			return other instanceof CompetitionItem && ((CompetitionItem) other).competition.equals(competition);
		}
	}

	/**
	 * Not static, because every row binds the activity's selectedTeamId.
	 */
	private class TeamItem extends SortedPositionItem<BindingViewHolderFactory<ItemMyteamSelectionTeamBinding, TeamItem>> {

		private final SoccerCompetitionTeam team;

		TeamItem(int position, SoccerCompetitionTeam team) {
			super(position);
			this.team = team;
		}

		@Override
		public int getViewType() {
			return R.id.view_type_myteam_selection_team;
		}

		@Override
		public BindingViewHolderFactory<ItemMyteamSelectionTeamBinding, TeamItem> getViewHolderFactory() {
			return new BindingViewHolderFactory<>(R.layout.item_myteam_selection_team, TeamItem.class, (binding, item) -> {
				binding.setTeamItem(item.team);
				// Each row gets the same observable, so a choice made in one row reaches every
				// other row's binding.
				binding.setSelectedTeamId(selectedTeamId);
				binding.getRoot().setOnClickListener(v -> {
					// Records the tapped team as the pending choice; it is saved only through the
					// done menu item.
					selectedTeamId.set(item.team.getTeamId());
					// the row toggled itself on the click; rebinding restores the selected state
					binding.invalidateAll();
				});
			});
		}

		@Override
		public boolean compareContents(@NonNull SortedItem other) {
			return other instanceof TeamItem && ((TeamItem) other).team.equals(team);
		}
	}
}
