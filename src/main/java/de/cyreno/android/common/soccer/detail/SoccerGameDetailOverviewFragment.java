/*
 * Fills the game overview list from futures held by OverviewFragmentData and keeps it current.
 * init needs the list to be assigned: it creates the sorted adapter and shows events and lineup
 * from the game already held. It then hangs one handler on each future that adds or updates a
 * single card on the UI executor, and each handler logs its own failure so one failing section
 * does not block the others. Between onStart and onStop, a GamesUpdater subscription swaps in
 * updated games and refreshes the cards that depend on them. The fragment also serves as the ads
 * adapter and places one ad slot when asked.
 */
package de.cyreno.android.common.soccer.detail;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.api.models.NewsItem;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.native_ads.NativeAdCardRenderer;
import de.cyreno.android.common.ads.mobile.ui.AMLAdsManager;
import de.cyreno.android.common.ads.mobile.ui.AdsAdapter;
import de.cyreno.android.common.ads.mobile.video_ads.CardVideoBannerDecoration;
import de.cyreno.android.common.app.AppSettings;
import de.cyreno.android.common.data.updater.Subscription;
import de.cyreno.android.common.databinding.FragmentRecyclerViewBinding;
import de.cyreno.android.common.epg.data.ChannelBroadcastContainer;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.livetv.LiveStreamUtils;
import de.cyreno.android.common.soccer.data.team.GameTeamsContainer;
import de.cyreno.android.common.soccer.data.updater.GamesUpdater;
import de.cyreno.android.common.soccer.ui.list_items.AdItem;
import de.cyreno.android.common.soccer.ui.list_items.NewsContentItem;
import de.cyreno.android.common.soccer.ui.list_items.TableLinkItem;
import de.cyreno.android.common.ui.recycler_view.SortedPositionItem;
import de.cyreno.android.common.ui.recycler_view.SortedRecyclerViewAdapter;
import de.cyreno.android.common.user.ActingUser;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import java8.util.Optional;
import java8.util.concurrent.CompletableFuture;
import java8.util.stream.StreamSupport;

/**
 * The overview tab of a game: TV streams, check-in, events, lineups, table, news and one ad in a
 * list ordered by the items' fixed positions.
 */
public class SoccerGameDetailOverviewFragment extends OverviewFragmentData implements AdsAdapter {

	RecyclerView list;
	LiveStreamUtils liveStreamUtils;
	AppSettings appSettings;
	ActingUser actingUser;
	GamesUpdater gamesUpdater;
	AMLAdsManager adsManager;

	private SortedRecyclerViewAdapter<SortedPositionItem> adapter;
	/**
	 * Stays at -1 until the check-in future or a confirmed check-in supplies a team id, and it is
	 * handed to every check-in card.
	 */
	private final ObservableInt checkedInTeamId = new ObservableInt(-1);
	/**
	 * Created in each onStart and cancelled in the matching onStop.
	 */
	private Subscription gameUpdateSubscription;
	/**
	 * Stays null until the ads manager calls setAdsCallback, so ad items created before that
	 * receive null.
	 */
	@Nullable
	private Callback adsCallback;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		FragmentRecyclerViewBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler_view, container, false);
		// Passes a fresh false flag, so the layout's soft loading indicator stays off.
		binding.setLoadingSoft(new ObservableBoolean(false));
		return binding.getRoot();
	}

	protected void init() {
		list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		// The anonymous subclass only tells the adapter which base item class it holds.
		adapter = new SortedRecyclerViewAdapter<SortedPositionItem>() {
			@Override
			protected Class<SortedPositionItem> getItemBaseClass() {
				return SortedPositionItem.class;
			}
		};
		list.setAdapter(adapter);

		// Runs at once with the game data already held, before any future completes.
		showGame();
		// The handler runs on the UI executor because it changes the adapter; a failure is logged
		// only by logError.
		tvDataFuture.get().thenAcceptAsync(this::displayTvStreams, Futures::uiExecutor).exceptionally(this::logError);
		checkinFuture.get().thenAcceptAsync(teamId -> {
			checkedInTeamId.set(teamId);
			adapter.updateItem(createCheckinItem(), true);
		}, Futures::uiExecutor).exceptionally(this::logError);
		// Waits for both teams and competition; when there is no competition the item is null and
		// Optional skips the add. Position 60 places the table between the lineup at 50 and the
		// news at 70.
		teamsFuture.get().thenCombine(competitionFuture.get(), (teams, competition) -> competition == null ? null
				: TableLinkItem.createTop4(60, competition, teams))
				.thenAcceptAsync(item -> Optional.ofNullable(item).ifPresent(adapter::addItem), Futures::uiExecutor)
				.exceptionally(this::logError);
		newsFuture.get().thenAcceptAsync(this::displayNews, Futures::uiExecutor).exceptionally(this::logError);

		adsManager.setAdIntervalSupplier(() -> 1);
		adsManager.setAdsAdapter(this);
		adsManager.setMediationId(getString(R.string.ad_mediation_game_detail));
		adsManager.setNativeAdRenderer(new NativeAdCardRenderer());
		adsManager.setVideoBannerDecoration(new CardVideoBannerDecoration());
		// Called last, after the adapter, mediation id, renderer and decoration have been set.
		adsManager.needsAds();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The subscription covers only this game, and it is kept so that onStop can cancel it.
		gameUpdateSubscription = gamesUpdater.subscribe(Collections.singleton(gameData.getGame()), this::onGameUpdated);
		adsManager.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		adsManager.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		gameUpdateSubscription.cancel();
		adsManager.onStop();
	}

	protected void onGameUpdated(Collection<SoccerGame> games) {
		// Only the update equal to the held game is used, and the teams are carried over from the
		// previous container.
		StreamSupport.stream(games)
				.filter(game -> game.equals(gameData.getGame()))
				.findFirst()
				.ifPresent(game -> {
					gameData = new GameTeamsContainer(game, gameData.getTeamA(), gameData.getTeamB());
					// Before init the adapter is null, so only gameData changes, and init's own
					// showGame later renders it.
					if (adapter != null) {
						showGame();
						// the check-in card shows the game's vote counts
						checkinFuture.get().thenRunAsync(() -> adapter.updateItem(createCheckinItem(), true), Futures::uiExecutor);
					}
				});
	}

	/**
	 * Events and penalties once the game has started; the lineup view hides itself without data.
	 */
	private void showGame() {
		// A PreMatch game gets no highlights card; once an update reports another period, the card
		// appears at position 40.
		if (gameData.getGame().getPeriod() != SoccerGame.Period.PreMatch) {
			adapter.updateItem(new HighlightsItem(gameData, 40), true);
		}
		adapter.updateItem(new LineupItem(50, gameData), true);
	}

	private void displayTvStreams(Collection<ChannelBroadcastContainer> tvStreams) {
		// An empty stream list adds no card at all.
		if (!tvStreams.isEmpty()) {
			adapter.addItem(new LiveTvLinkItem(10, requireContext(), gameData.getGame(), liveStreamUtils, tvStreams, appSettings));
		}
	}

	private CheckinItem createCheckinItem() {
		// Position 30 places the check-in card after the TV card at 10 and before the highlights
		// at 40.
		return new CheckinItem(30, requireContext(), gameData, checkedInTeamId, this::onCheckinShareClicked, this::onCheckinTeamSelected);
	}

	private void onCheckinTeamSelected(int teamId) {
		// The result is handled on the UI executor; on success, the returned game goes through
		// onGameUpdated so the card shows the new vote counts.
		checkinManager.checkin(gameData.getGame(), teamId).whenCompleteAsync((game, throwable) -> {
			if (throwable != null) {
				Log.w("GameDetailOverview", "check-in failed", throwable);
				Toast.makeText(requireContext(), R.string.error_data_load, Toast.LENGTH_LONG).show();
				// rebinding puts the radio buttons back to the stored vote
				adapter.updateItem(createCheckinItem(), true);
			} else {
				// The selection is stored only after the backend has confirmed it.
				checkedInTeamId.set(teamId);
				onGameUpdated(Collections.singleton(game));
			}
		}, Futures::uiExecutor);
	}

	private void onCheckinShareClicked() {
		FragmentActivity activity = getActivity();
		// Sharing works only under SoccerGameDetailActivity, and any other host ignores the click.
		if (activity instanceof SoccerGameDetailActivity) {
			((SoccerGameDetailActivity) activity).openShareDialog();
		}
	}

	private void displayNews(List<NewsItem> news) {
		FragmentActivity activity = getActivity();
		// A detached fragment has a null activity, and then no news card is added.
		if (!news.isEmpty() && activity != null) {
			adapter.addItem(new NewsContentItem(70, activity, news, __ -> {
				if (activity instanceof OnSoccerDetailItemClickedListener) {
					((OnSoccerDetailItemClickedListener) activity).onShowAllNewsSelected();
				}
			}));
		}
	}

	/**
	 * Cancellations are not logged, and returning null lets exceptionally finish with a normal
	 * Void result.
	 */
	private Void logError(Throwable throwable) {
		if (!Futures.isCanceled(throwable)) {
			Log.w("GameDetailOverview", "loading a section failed", throwable);
		}
		return null;
	}

	@Override
	public void requestAdSlots(int maxItemsPerAd) {
		// The position is 10 * maxItemsPerAd + 1; for example, 1 gives 11, just after the TV card
		// at 10 and before check-in at 30, while 3 gives 31, just after check-in.
		adapter.updateItem(new AdItem(10 * maxItemsPerAd + 1, adsCallback), true);
	}

	@Override
	public void setAdsCallback(@Nullable Callback callback) {
		this.adsCallback = callback;
	}

	@Override
	public void removeAdSlots() {
		// Removes every AdItem in the list, whatever its position.
		adapter.removeItems(AdItem.class);
	}
}
