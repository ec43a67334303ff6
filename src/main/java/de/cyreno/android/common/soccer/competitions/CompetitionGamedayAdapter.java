/*
 * Shows one soccer competition's schedule as a sorted recycler list of gameday headers, game rows
 * and ad slots. Every row carries a gameday number and a date, and the sort order is built from
 * both: gameday first, then the header, then games by start time, then the ad. Callers must call
 * setInitialData before adding games, because building a game row reads the team map and the TV
 * data. Batches from addGames create or widen gameday headers, while updateGames only refreshes
 * game rows. Ad slots are added every given number of gamedays and can be removed again, which
 * bumps a counter that the ad view holders read.
 */
package de.cyreno.android.common.soccer.competitions;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.ui.AdsAdapter;
import de.cyreno.android.common.ads.mobile.ui.AdsAdapterItemViewHolder;
import de.cyreno.android.common.databinding.SoccerGameItemBinding;
import de.cyreno.android.common.databinding.SoccerGamedayHeaderBinding;
import de.cyreno.android.common.epg.data.ChannelBroadcastContainer;
import de.cyreno.android.common.soccer.data.SoccerTvData;
import de.cyreno.android.common.soccer.push.SoccerPushLiveData;
import de.cyreno.android.common.soccer.ui.SoccerScheduleScrollDateListener;
import de.cyreno.android.common.soccer.util.SoccerDeeplinkHelper_;
import de.cyreno.android.common.ui.recycler_view.BindingBaseViewHolder;
import de.cyreno.android.common.ui.recycler_view.RecyclerViewItem;
import de.cyreno.android.common.ui.recycler_view.SortedItem;
import de.cyreno.android.common.ui.recycler_view.SortedRecyclerViewAdapter;
import de.cyreno.android.common.ui.recycler_view.ViewHolderFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.lang.Integers;
import java8.util.IntSummaryStatistics;
import java8.util.Objects;
import java8.util.Optional;
import java8.util.function.BinaryOperators;
import java8.util.stream.Collectors;
import java8.util.stream.IntStreams;
import java8.util.stream.StreamSupport;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;

public class CompetitionGamedayAdapter extends SortedRecyclerViewAdapter<CompetitionGamedayAdapter.GamedayItem>
		implements SoccerScheduleScrollDateListener.ItemAdapter, AdsAdapter {

	private SoccerCompetition competition;

	/**
	 * Dereferenced by createGameItem without a null check, so it must be set through
	 * setInitialData before any games are added.
	 */
	private SoccerTvData tvData;

	@Nullable
	private Callback adsCallback;

	private final LifecycleOwner lifecycleOwner;
	private final SoccerPushLiveData pushLiveData;
	/**
	 * Keyed by the team ID as a decimal string, matching the String.valueOf lookups in
	 * createGameItem and updateGames.
	 */
	private Map<String, SoccerCompetitionTeam> teamMap;

	/**
	 * Holds the current header per gameday number, so that a later batch for the same gameday
	 * widens the existing header instead of starting a fresh one.
	 */
	private final SparseArray<HeaderItem> headerItems = new SparseArray<>();
	/**
	 * Read lazily by each ad view holder through a supplier, so holders created before a removal
	 * see the updated count.
	 */
	private int adsRemovalCount = 0;

	CompetitionGamedayAdapter(LifecycleOwner lifecycleOwner, SoccerPushLiveData pushLiveData) {
		this.lifecycleOwner = lifecycleOwner;
		this.pushLiveData = pushLiveData;
		this.teamMap = new HashMap<>();
	}

	/**
	 * Replaces the team map reference itself, so any rows already built keep the team objects they
	 * resolved earlier.
	 */
	void setInitialData(SoccerCompetition competition, Map<String, SoccerCompetitionTeam> teamMap, SoccerTvData tvData) {
		this.competition = competition;
		this.teamMap = teamMap;
		this.tvData = tvData;
	}

	/**
	 * Groups the batch by gameday and turns each non-empty group into a GameDay, which needs at
	 * least one game to find its start and end.
	 */
	void addGames(Collection<SoccerGame> data) {
		StreamSupport.stream(StreamSupport.stream(data)
			.collect(Collectors.groupingBy(SoccerGame::getGameday))
			.entrySet())
			.filter(entry -> !entry.getValue().isEmpty())
			.map(entry -> new GameDay(entry.getKey(), entry.getValue()))
			.forEach(this::addGameDay);
	}

	/**
	 * Unlike updateGames, this adds game rows even when a team ID is missing from the map, in
	 * which case that team is null in the row.
	 */
	private void addGameDay(GameDay gameday) {
		HeaderItem headerItem = this.headerItems.get(gameday.number);
		if (headerItem == null) {
			headerItem = new HeaderItem(gameday);
		} else {
			headerItem = new HeaderItem(gameday, headerItem);
		}
		this.headerItems.put(gameday.number, headerItem);
		updateItem(headerItem, true);

		// Collecting into a set lets the whole gameday be handed to updateItems in one call after
		// its header has been inserted.
		Set<GamedayItem> items = StreamSupport.stream(gameday.games).<GamedayItem>map(this::createGameItem).collect(Collectors.toSet());
		updateItems(items, true);
	}

	@NonNull
	private GameItem createGameItem(SoccerGame game) {
		SoccerCompetitionTeam teamA = teamMap.get(String.valueOf(game.getTeamAId()));
		SoccerCompetitionTeam teamB = teamMap.get(String.valueOf(game.getTeamBId()));

		// If there is no upcoming stream, both broadcast and channel stay null and the row is
		// bound without them.
		ChannelBroadcastContainer streamDto = this.tvData.getNextTvStream(game);
		final Broadcast broadcast = Optional.ofNullable(streamDto).map(ChannelBroadcastContainer::getBroadcast).orElse(null);
		final Channel channel = Optional.ofNullable(streamDto).map(ChannelBroadcastContainer::getChannel).orElse(null);
		return new GameItem(game, teamA, teamB, broadcast, channel);
	}

	/**
	 * Drops null games and games whose teams are not both in the team map, then refreshes the
	 * rows. No headers are touched, so a game for an unseen gameday gets a row but no header.
	 */
	public void updateGames(Collection<SoccerGame> data) {
		Set<GamedayItem> items = StreamSupport.stream(data)
			.filter(Objects::nonNull)
			.filter(game -> this.teamMap.containsKey(String.valueOf(game.getTeamAId())))
			.filter(game -> this.teamMap.containsKey(String.valueOf(game.getTeamBId())))
			.<GamedayItem>map(this::createGameItem)
			.collect(Collectors.toSet());

		updateItems(items, false);
	}

	@Override
	public void clearItems() {
		super.clearItems();
		// Without this, games added after a clear would be merged into headers that are no longer
		// in the list.
		this.headerItems.clear();
	}

	@Override
	protected Class<GamedayItem> getItemBaseClass() {
		return GamedayItem.class;
	}

	@Nullable
	@Override
	public DateTime getItemDate(int itemIndex) {
		// Returns null for any index outside the list instead of failing.
		return itemIndex >= 0 && itemIndex < getItemCount() ? getItem(itemIndex).date : null;
	}

	/**
	 * Places ads every interval gamedays, extending outward from the ads that already exist.
	 * Example with interval 3 over gamedays 1 to 10 and no ads yet: ads go to gamedays 1, 4, 7 and
	 * 10. Gamedays without any rows are skipped.
	 */
	@Override
	public void requestAdSlots(int interval) {
		if (getItemCount() == 0) {
			return;
		}
		IntSummaryStatistics existingAdsetSlotsStats = IntStreams.range(0, getItemCount())
			.mapToObj(CompetitionGamedayAdapter.this::getItem)
			.filter(item -> item instanceof AdItem)
			.mapToInt(item -> ((AdItem) item).gameday)
			.summaryStatistics();
		// Reading the bounds from the first and last rows is valid only because the list is sorted
		// by gameday.
		int currentMinGameday = getItem(0).gameday;
		int currentMaxGameday = getItem(getItemCount() - 1).gameday;

		// Fills in ads below the lowest existing one. Example: the lowest ad is on gameday 4, the
		// lowest row is on gameday 1 and the interval is 3, so one ad is added for gameday 1.
		if (existingAdsetSlotsStats.getCount() > 0 && existingAdsetSlotsStats.getMin() > currentMinGameday) {
			int max = existingAdsetSlotsStats.getMin();
			for (int gameday = max - interval; gameday >= currentMinGameday; gameday -= interval) {
				DateTime lastDate = getLastGameDate(gameday);
				if (lastDate == null) {
					continue;
				}
				// One minute after the last game's start to display it after the last game.
				DateTime date = lastDate.plusMinutes(1);
				addItem(new AdItem(date, gameday));
			}
		}

		// Fills in ads above the highest existing one, stepping from that ad plus the interval.
		// With no ads yet, it starts at the lowest gameday.
		if (existingAdsetSlotsStats.getCount() <= 0 || existingAdsetSlotsStats.getMax() < currentMaxGameday) {
			int min = existingAdsetSlotsStats.getCount() == 0 ? currentMinGameday : existingAdsetSlotsStats.getMax() + interval;
			for (int gameday = min; gameday <= currentMaxGameday; gameday += interval) {
				DateTime lastDate = getLastGameDate(gameday);
				if (lastDate == null) {
					continue;
				}
				// One minute after the last game's start to display it after the last game.
				DateTime date = lastDate.plusMinutes(1);
				addItem(new AdItem(date, gameday));
			}
		}
	}

	/**
	 * Returns the latest date among all rows of the gameday, or null if it has none. Header dates
	 * are start-of-day, so a game's start time normally wins.
	 */
	private DateTime getLastGameDate(int gameday) {
		return IntStreams.range(0, getItemCount())
			.mapToObj(CompetitionGamedayAdapter.this::getItem)
			.filter(item -> item.gameday == gameday)
			.map(item -> item.date)
			.reduce(BinaryOperators.maxBy(AbstractInstant::compareTo))
			.orElse(null);
	}

	@Override
	public void removeAdSlots() {
		// The ad rows are collected into a set first, so they are not removed while the index
		// range is still being walked.
		java8.util.stream.StreamSupport.stream(
			IntStreams.range(0, getItemCount())
				.mapToObj(CompetitionGamedayAdapter.this::getItem)
				.filter(item -> item instanceof AdItem)
				.collect(Collectors.toSet()))
			.forEach(CompetitionGamedayAdapter.this::removeItem);
		this.adsRemovalCount++;
	}

	@Override
	public void setAdsCallback(@Nullable Callback callback) {
		this.adsCallback = callback;
	}

	/**
	 * Sorts by gameday number only. Rows with the same item ID count as equal, so an update
	 * replaces the row instead of adding a duplicate.
	 */
	abstract class GamedayItem<F extends ViewHolderFactory> implements SortedItem<F> {
		final DateTime date;
		final int gameday;

		GamedayItem(DateTime date, int gameday) {
			this.date = date;
			this.gameday = gameday;
		}

		@Override
		public int compareTo(@NonNull SortedItem other) {
			if (getItemId() == other.getItemId()) {
				return 0;
			}
			return Integers.compare(gameday, ((GamedayItem) other).gameday);
		}
	}

	class HeaderItem extends GamedayItem<HeaderViewFactory> {
		private final GameDay day;

		HeaderItem(GameDay day) {
			super(day.start, day.number);
			this.day = day;
		}

		/**
		 * Widens the start and end of the new batch's GameDay to also cover the previous header's
		 * range for that gameday.
		 */
		HeaderItem(GameDay day, HeaderItem previous) {
			this(day);

			if (this.day.start.isAfter(previous.day.start)) {
				this.day.start = previous.day.start;
			}
			if (this.day.end.isBefore(previous.day.end)) {
				this.day.end = previous.day.end;
			}
		}

		@Override
		public boolean compareContents(@NonNull SortedItem other) {
			HeaderItem otherItem = (HeaderItem) other;
			// Treats two headers as unchanged when their day range and game count match.
			return this.day.start.equals(otherItem.day.start) && this.day.end.equals(otherItem.day.end) && this.day.games.size() == otherItem.day.games.size();
		}

		@Override
		public int getViewType() {
			return R.id.view_type_soccer_gameday_title;
		}

		@Override
		public long getItemId() {
			return day.number;
		}

		@Override
		public HeaderViewFactory getViewHolderFactory() {
			return new HeaderViewFactory();
		}

		@Override
		public int compareTo(@NonNull SortedItem other) {
			int compare = super.compareTo(other);
			// On a gameday tie the header goes before game rows.
			return compare == 0 && other instanceof GameItem ? -1 : compare;
		}
	}

	class GameItem extends GamedayItem<GameItemFactory> {
		private final SoccerGame game;
		private final SoccerCompetitionTeam teamA;
		private final SoccerCompetitionTeam teamB;
		private final Broadcast broadcast;
		private final Channel channel;

		GameItem(SoccerGame game, SoccerCompetitionTeam teamA, SoccerCompetitionTeam teamB, Broadcast broadcast, Channel channel) {
			super(game.getStarttime(), game.getGameday());
			this.game = game;
			this.teamA = teamA;
			this.teamB = teamB;
			this.broadcast = broadcast;
			this.channel = channel;
		}

		@Override
		public int getViewType() {
			return R.id.view_type_soccer_schedule_game;
		}

		@Override
		public GameItemFactory getViewHolderFactory() {
			return new GameItemFactory();
		}

		@Override
		public boolean compareContents(@NonNull SortedItem other) {
			if (other instanceof GameItem) {
				GameItem o = ((GameItem) other);
				// Counts as unchanged unless the other row's game has a later update time than
				// this one.
				return !o.game.getUpdatedAt().isAfter(this.game.getUpdatedAt());
			}
			return false;
		}

		@Override
		public long getItemId() {
			return game.getId();
		}

		@Override
		public int compareTo(@NonNull SortedItem other) {
			// First sort by gameday, then by date
			int compare = super.compareTo(other);
			if (compare == 0) {
				// Within a gameday, games sort by start time. The ad's date of last start plus one
				// minute puts it after the last game.
				compare = date.compareTo(((GamedayItem) other).date);
			}
			return compare;
		}
	}

	class AdItem extends GamedayItem {
		AdItem(DateTime date, int gameday) {
			super(date, gameday);
		}

		@Override
		public long getItemId() {
			// Derived only from the gameday, so each gameday has at most one ad identity, and
			// re-adding one matches the existing row.
			return ("adItem " + gameday).hashCode();
		}

		@Override
		public int getViewType() {
			return R.id.view_type_default_mobile_ad;
		}

		@Override
		public ViewHolderFactory getViewHolderFactory() {
			// Passes the removal count as a supplier, so the holder reads its value when needed
			// rather than at creation.
			return parent -> new AdsAdapterItemViewHolder(parent, adsCallback, () -> adsRemovalCount);
		}

		@Override
		public int compareTo(@NonNull SortedItem other) {
			int compare = super.compareTo(other);
			// On a gameday tie the ad sorts after the other row, so it ends that gameday's block.
			return compare == 0 ? 1 : compare;
		}

		@Override
		public boolean compareContents(@NonNull SortedItem other) {
			// An ad item is always marked as changed.
			return true;
		}
	}

	class HeaderViewFactory implements ViewHolderFactory<HeaderViewHolder> {
		@Override
		public HeaderViewHolder createViewHolder(ViewGroup parent) {
			return new HeaderViewHolder(parent);
		}
	}

	class GameItemFactory implements ViewHolderFactory<GameViewHolder> {
		@Override
		public GameViewHolder createViewHolder(ViewGroup parent) {
			return new GameViewHolder(parent);
		}
	}

	class HeaderViewHolder extends BindingBaseViewHolder<SoccerGamedayHeaderBinding> {

		HeaderViewHolder(ViewGroup parent) {
			super(parent, R.layout.soccer_gameday_header);
		}

		@Override
		protected void applyBinding(SoccerGamedayHeaderBinding binding, RecyclerViewItem item) {
			// Reads the adapter's current competition at bind time, so a later setInitialData
			// affects headers bound afterwards.
			GameDay gameday = ((HeaderItem) item).day;
			binding.setCompetition(competition);
			binding.setGameday(gameday);
		}
	}

	class GameViewHolder extends BindingBaseViewHolder<SoccerGameItemBinding> {

		GameViewHolder(ViewGroup parent) {
			super(parent, R.layout.soccer_game_item);
		}

		@Override
		protected void applyBinding(SoccerGameItemBinding binding, RecyclerViewItem item) {
			if (item instanceof GameItem) {
				GameItem gameItem = (GameItem) item;
				binding.setGame(gameItem.game);
				binding.setTeamA(gameItem.teamA);
				binding.setTeamB(gameItem.teamB);
				binding.setBroadcast(gameItem.broadcast);
				binding.setChannel(gameItem.channel);
				binding.setLifecycleOwner(lifecycleOwner);
				binding.setPushLiveData(pushLiveData);
				// Tapping a game row opens its detail screen, built from the game and both teams
				// held by the row.
				binding.getRoot().setOnClickListener(view -> {
					Context context = view.getContext();
					context.startActivity(SoccerDeeplinkHelper_.getInstance_(context)
						.getGameDetailIntent(gameItem.game, gameItem.teamA, gameItem.teamB));
				});
			}
		}
	}

	public class GameDay {
		private final int number;
		private final List<SoccerGame> games;
		private DateTime start, end;

		/**
		 * Sorts the games by start time. The range then runs from the first game's day to the last
		 * game's day, each at midnight. Example: games on Friday 20:30 and Sunday 15:30 give
		 * Friday 00:00 to Sunday 00:00.
		 */
		private GameDay(int number, List<SoccerGame> games) {
			this.number = number;
			this.games = StreamSupport.stream(games)
				.sorted((e1, e2) -> e1.getStarttime().compareTo(e2.getStarttime()))
				.collect(Collectors.toList());
			this.start = this.games.get(0).getStarttime().withTimeAtStartOfDay();
			this.end = this.games.get(games.size() - 1).getStarttime().withTimeAtStartOfDay();
		}

		public int getNumber() {
			return number;
		}

		public DateTime getStart() {
			return start;
		}

		public DateTime getEnd() {
			return end;
		}
	}
}
