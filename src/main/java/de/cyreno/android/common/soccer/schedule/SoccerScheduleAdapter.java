/*
 * Turns games into rows of a sorted RecyclerView list: each game gives a GameItem, a
 * DateHeaderItem for its day and, if its competition is known, a CompetitionHeaderItem, all
 * ordered by SoccerScheduleItem.compareTo. setInitialData replaces the maps, tvData and all rows;
 * addGames merges rows in; updateGames replaces game rows only. Each item reads teamMap,
 * competitionMap and tvData in its constructor, so they must be set before items are built.
 * requestAdSlots inserts AdItems at day ends, and removeAdSlots drops them and bumps a counter the
 * ad holders read.
 */
package de.cyreno.android.common.soccer.schedule;

import android.content.Context;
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
import de.cyreno.android.common.databinding.SoccerCompetitionHeaderBinding;
import de.cyreno.android.common.databinding.SoccerDateTitleBinding;
import de.cyreno.android.common.databinding.SoccerGameItemBinding;
import de.cyreno.android.common.epg.data.ChannelBroadcastContainer;
import de.cyreno.android.common.soccer.data.GameStreamData;
import de.cyreno.android.common.soccer.data.SoccerTvData;
import de.cyreno.android.common.soccer.push.SoccerPushLiveData;
import de.cyreno.android.common.soccer.ui.SoccerScheduleScrollDateListener;
import de.cyreno.android.common.soccer.util.SoccerDeeplinkHelper_;
import de.cyreno.android.common.ui.recycler_view.BindingBaseViewHolder;
import de.cyreno.android.common.ui.recycler_view.RecyclerViewItem;
import de.cyreno.android.common.ui.recycler_view.SortedItem;
import de.cyreno.android.common.ui.recycler_view.SortedRecyclerViewAdapter;
import de.cyreno.android.common.ui.recycler_view.ViewHolderFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import java8.util.Objects;
import java8.util.Optional;
import java8.util.function.Functions;
import java8.util.stream.Collectors;
import java8.util.stream.Stream;
import java8.util.stream.StreamSupport;

import org.joda.time.DateTime;

/**
 * Games day by day: a date title per day, then per competition a header and its games by kick-off;
 * ad slots close a day.
 */
class SoccerScheduleAdapter extends SortedRecyclerViewAdapter<SoccerScheduleAdapter.SoccerScheduleItem>
		implements AdsAdapter, SoccerScheduleScrollDateListener.ItemAdapter {

	/**
	 * Both are handed to every game row's binding in GameViewHolder.
	 */
	private final LifecycleOwner lifecycleOwner;
	private final SoccerPushLiveData pushLiveData;

	/**
	 * Read only when a GameItem is built, so rows built earlier keep the broadcast and channel
	 * they got then.
	 */
	protected SoccerTvData tvData = new SoccerTvData();
	/**
	 * Keyed by team id as a string; a team missing here leaves that side of a game row null.
	 */
	protected Map<String, SoccerCompetitionTeam> teamMap = Collections.emptyMap();
	/**
	 * Keyed by competition id as a string and looked up with the game's competition value. A miss
	 * gives the game no competition header and sorts it after known competitions.
	 */
	private Map<String, SoccerCompetition> competitionMap = Collections.emptyMap();

	@Nullable
	private Callback adsCallback;
	/**
	 * Counts removeAdSlots calls; ad holders read it through a supplier, so they see the current
	 * count.
	 */
	private int adsRemovalCount = 0;

	SoccerScheduleAdapter(@NonNull LifecycleOwner lifecycleOwner, @NonNull SoccerPushLiveData pushLiveData) {
		this.lifecycleOwner = lifecycleOwner;
		this.pushLiveData = pushLiveData;
	}

	/**
	 * This list has no conversion banner or footer rows, so both flags change nothing here.
	 */
	void setInitialData(@NonNull GameStreamData data, @NonNull SoccerTvData tvData, boolean enableConversionBanner, boolean enableConversionFooter) {
		this.teamMap = data.getTeamMap();
		// Collectors.toMap throws IllegalStateException if two competitions share an id.
		this.competitionMap = StreamSupport.stream(data.getCompetitions())
				.collect(Collectors.toMap(c -> String.valueOf(c.getId()), Functions.identity()));
		// The delegate merges later months into this same instance.
		this.tvData = tvData;
		// The maps and tvData are assigned first because each GameItem reads them in its
		// constructor.
		setItems(createItems(data.getGames()));
	}

	void addGames(Collection<SoccerGame> games) {
		addItems(createItems(games));
		// Only this path tells the ads callback; updateGames and setInitialData do not.
		if (adsCallback != null) {
			adsCallback.notifyDataSetChanged();
		}
	}

	void updateGames(Collection<SoccerGame> games) {
		List<SoccerScheduleItem> items = new ArrayList<>();
		// Builds GameItems only, with no date or competition headers.
		createGameStream(games).forEach(game -> items.add(new GameItem(game)));
		updateItems(items, false);
	}

	void clear() {
		clearItems();
	}

	/**
	 * The games this list shows; subclasses filter here.
	 */
	protected Stream<SoccerGame> createGameStream(Collection<SoccerGame> games) {
		return StreamSupport.stream(games).filter(Objects::nonNull);
	}

	private Collection<SoccerScheduleItem> createItems(Collection<SoccerGame> games) {
		// Keyed by id, so a header shared by several games goes in once.
		Map<Long, SoccerScheduleItem> items = new LinkedHashMap<>();
		// Example: two games of one competition on one day give four entries (two games, one date
		// header and one competition header), since repeated headers have equal ids. Insertion
		// order does not matter, because compareTo sorts the rows.
		createGameStream(games).forEach(game -> {
			GameItem item = new GameItem(game);
			items.put(item.getItemId(), item);
			DateHeaderItem header = new DateHeaderItem(item.day);
			items.put(header.getItemId(), header);
			if (item.competition != null) {
				CompetitionHeaderItem competitionHeader = new CompetitionHeaderItem(item.day, item.competition);
				items.put(competitionHeader.getItemId(), competitionHeader);
			}
		});
		return items.values();
	}

	@Override
	protected Class<SoccerScheduleItem> getItemBaseClass() {
		return SoccerScheduleItem.class;
	}

	@Nullable
	@Override
	public DateTime getItemDate(int position) {
		// An out-of-range position, such as -1, gives null instead of throwing.
		return position >= 0 && position < getItemCount() ? getItem(position).day : null;
	}

	/**
	 * Closes a day with an ad slot once at least interval games followed the previous slot.
	 */
	@Override
	public void requestAdSlots(int interval) {
		// Slots are gathered first and added after the walk, so inserting them cannot shift the
		// positions being read.
		List<SoccerScheduleItem> slots = new ArrayList<>();
		int games = 0;
		for (int i = 0; i < getItemCount(); i++) {
			SoccerScheduleItem item = getItem(i);
			// An existing ad row restarts the count, so a new slot needs interval games after it.
			if (item instanceof AdItem) {
				games = 0;
			} else if (item instanceof GameItem) {
				games++;
			}
			// The count carries across days until a slot is placed. Example with interval 3: a day
			// with 2 games gets no slot, and the next day with 2 games brings the count to 4 and
			// gets a slot at its end. An interval of 0 or less puts a slot after every day.
			boolean dayEnds = i + 1 == getItemCount() || !getItem(i + 1).day.equals(item.day);
			if (dayEnds && games >= interval) {
				// Rank 2 sorts the ad after every other row of its day.
				slots.add(new AdItem(item.day));
				games = 0;
			}
		}
		addItems(slots);
	}

	@Override
	public void removeAdSlots() {
		removeItems(AdItem.class);
		// Bumped after the removal; ad holders read the new value through their supplier.
		adsRemovalCount++;
	}

	@Override
	public void setAdsCallback(@Nullable Callback callback) {
		this.adsCallback = callback;
	}

	/**
	 * Sorted by day, then by the rank within the day (date title, competition rows, ad slot), then
	 * by competition position and id, then by time.
	 */
	abstract static class SoccerScheduleItem<F extends ViewHolderFactory> implements SortedItem<F> {
		final DateTime day;
		/**
		 * 0 for the date title, 1 for competition headers and games, 2 for ad slots.
		 */
		private final int rank;
		private final int competitionPosition;
		private final int competitionId;
		private final long time;

		SoccerScheduleItem(DateTime day, int rank, @Nullable SoccerCompetition competition, long time) {
			this.day = day;
			this.rank = rank;
			// A null competition takes Integer.MAX_VALUE, so rows without a competition come after
			// all known competitions of the same day.
			this.competitionPosition = competition == null ? Integer.MAX_VALUE : competition.getPosition();
			this.competitionId = competition == null ? Integer.MAX_VALUE : competition.getId();
			this.time = time;
		}

		@Override
		public int compareTo(@NonNull SortedItem other) {
			// Equal ids compare as equal before any other field, so an updated row keeps its
			// identity even if its day or time changed.
			if (getItemId() == other.getItemId()) {
				return 0;
			}
			SoccerScheduleItem o = (SoccerScheduleItem) other;
			int compare = day.compareTo(o.day);
			if (compare == 0) {
				compare = Integer.compare(rank, o.rank);
			}
			if (compare == 0) {
				compare = Integer.compare(competitionPosition, o.competitionPosition);
			}
			if (compare == 0) {
				compare = Integer.compare(competitionId, o.competitionId);
			}
			if (compare == 0) {
				// Time orders games within one competition; a competition header uses
				// Long.MIN_VALUE and so stays above its games.
				compare = Long.compare(time, o.time);
			}
			// The id breaks any remaining tie, so two games of one competition kicking off
			// together sort by game id.
			return compare == 0 ? Long.compare(getItemId(), o.getItemId()) : compare;
		}
	}

	class DateHeaderItem extends SoccerScheduleItem<ViewHolderFactory<DateViewHolder>> {

		DateHeaderItem(DateTime day) {
			super(day, 0, null, 0);
		}

		/**
		 * The start of the day.
		 */
		DateTime getDate() {
			return day;
		}

		@Override
		public long getItemId() {
			// Same day, same id, so repeated titles for one day merge; the string hash is an int
			// widened to long.
			return ("date " + day.getMillis()).hashCode();
		}

		@Override
		public boolean compareContents(@NonNull SortedItem other) {
			// Always reported unchanged, so a title shown once is never rebound.
			return true;
		}

		@Override
		public int getViewType() {
			return R.id.view_type_soccer_gameday_title;
		}

		@Override
		public ViewHolderFactory<DateViewHolder> getViewHolderFactory() {
			return DateViewHolder::new;
		}
	}

	class CompetitionHeaderItem extends SoccerScheduleItem<ViewHolderFactory<CompetitionViewHolder>> {
		private final SoccerCompetition competition;

		CompetitionHeaderItem(DateTime day, SoccerCompetition competition) {
			super(day, 1, competition, Long.MIN_VALUE);
			this.competition = competition;
		}

		@Override
		public long getItemId() {
			// One id per day and competition, so several games of that pair share a single header.
			return ("competition " + day.getMillis() + " " + competition.getId()).hashCode();
		}

		@Override
		public boolean compareContents(@NonNull SortedItem other) {
			return true;
		}

		@Override
		public int getViewType() {
			return R.id.view_type_soccer_competition_header;
		}

		@Override
		public ViewHolderFactory<CompetitionViewHolder> getViewHolderFactory() {
			return CompetitionViewHolder::new;
		}
	}

	class GameItem extends SoccerScheduleItem<ViewHolderFactory<GameViewHolder>> {
		private final SoccerGame game;
		@Nullable
		private final SoccerCompetition competition;
		private final SoccerCompetitionTeam teamA;
		private final SoccerCompetitionTeam teamB;
		private final Broadcast broadcast;
		private final Channel channel;

		GameItem(SoccerGame game) {
			// The competition, teams and next TV stream are looked up once here, from the
			// adapter's current maps and tvData.
			this(game, competitionMap.get(game.getCompetition()), tvData.getNextTvStream(game));
		}

		private GameItem(SoccerGame game, @Nullable SoccerCompetition competition, @Nullable ChannelBroadcastContainer stream) {
			// The day is the start of the kick-off's day in the kick-off's own time zone; the full
			// kick-off millis order games within one competition.
			super(game.getStarttime().withTimeAtStartOfDay(), 1, competition, game.getStarttime().getMillis());
			this.game = game;
			this.competition = competition;
			this.teamA = teamMap.get(String.valueOf(game.getTeamAId()));
			this.teamB = teamMap.get(String.valueOf(game.getTeamBId()));
			// Without a stream, both broadcast and channel stay null.
			this.broadcast = Optional.ofNullable(stream).map(ChannelBroadcastContainer::getBroadcast).orElse(null);
			this.channel = Optional.ofNullable(stream).map(ChannelBroadcastContainer::getChannel).orElse(null);
		}

		@Override
		public long getItemId() {
			return game.getId();
		}

		/**
		 * Returns false when other is not a GameItem or when its updatedAt is later than this
		 * one's; equal times count as unchanged.
		 */
		@Override
		public boolean compareContents(@NonNull SortedItem other) {
			// Only a newer update of the game needs a rebind.
			return other instanceof GameItem && !((GameItem) other).game.getUpdatedAt().isAfter(game.getUpdatedAt());
		}

		@Override
		public int getViewType() {
			return R.id.view_type_soccer_schedule_game;
		}

		@Override
		public ViewHolderFactory<GameViewHolder> getViewHolderFactory() {
			return GameViewHolder::new;
		}
	}

	class AdItem extends SoccerScheduleItem {

		AdItem(DateTime day) {
			// The id depends only on the day, so two ad rows for one day have the same id.
			super(day, 2, null, 0);
		}

		@Override
		public long getItemId() {
			return ("ad " + day.getMillis()).hashCode();
		}

		@Override
		public boolean compareContents(@NonNull SortedItem other) {
			return true;
		}

		@Override
		public int getViewType() {
			return R.id.view_type_default_mobile_ad;
		}

		@Override
		public ViewHolderFactory getViewHolderFactory() {
			// The callback is captured when the holder is made, so a later setAdsCallback does not
			// reach existing holders; the removal count is read through the supplier each time.
			return parent -> new AdsAdapterItemViewHolder(parent, adsCallback, () -> adsRemovalCount);
		}
	}

	static class DateViewHolder extends BindingBaseViewHolder<SoccerDateTitleBinding> {

		DateViewHolder(ViewGroup parent) {
			super(parent, R.layout.soccer_date_title);
		}

		@Override
		protected void applyBinding(SoccerDateTitleBinding binding, RecyclerViewItem item) {
			binding.setDate(((DateHeaderItem) item).day);
		}
	}

	static class CompetitionViewHolder extends BindingBaseViewHolder<SoccerCompetitionHeaderBinding> {

		CompetitionViewHolder(ViewGroup parent) {
			super(parent, R.layout.soccer_competition_header);
		}

		@Override
		protected void applyBinding(SoccerCompetitionHeaderBinding binding, RecyclerViewItem item) {
			SoccerCompetition competition = ((CompetitionHeaderItem) item).competition;
			binding.setCompetition(competition);
			// The listener is set on every bind, so a recycled row opens the competition it now
			// shows.
			binding.getRoot().setOnClickListener(view -> {
				Context context = view.getContext();
				context.startActivity(SoccerDeeplinkHelper_.getInstance_(context).getCompetitionDetailIntent(competition, 0));
			});
		}
	}

	class GameViewHolder extends BindingBaseViewHolder<SoccerGameItemBinding> {

		GameViewHolder(ViewGroup parent) {
			super(parent, R.layout.soccer_game_item);
		}

		@Override
		protected void applyBinding(SoccerGameItemBinding binding, RecyclerViewItem item) {
			GameItem gameItem = (GameItem) item;
			binding.setGame(gameItem.game);
			binding.setTeamA(gameItem.teamA);
			binding.setTeamB(gameItem.teamB);
			binding.setBroadcast(gameItem.broadcast);
			binding.setChannel(gameItem.channel);
			binding.setLifecycleOwner(lifecycleOwner);
			binding.setPushLiveData(pushLiveData);
			binding.getRoot().setOnClickListener(view -> {
				Context context = view.getContext();
				context.startActivity(SoccerDeeplinkHelper_.getInstance_(context)
						.getGameDetailIntent(gameItem.game, gameItem.teamA, gameItem.teamB));
			});
		}
	}
}
