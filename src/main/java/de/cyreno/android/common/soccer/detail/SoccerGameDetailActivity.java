/*
 * Shows the detail screen for one soccer game: a header with both teams and the score, a toolbar
 * title with the score and period, and a row of tabbed content pages. On start it subscribes to
 * updates for the game, loads TV programme data that may add a live TV overlay and a cast button,
 * and loads the push subscription state; on stop it cancels all three. The game field is the
 * shared state: updates replace it, and the title, header, share text, push item and newly built
 * pages all read it. Comment creation is forwarded to a delegate whose input UI is shown only
 * while the comments tab is selected.
 */
package de.cyreno.android.common.soccer.detail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.cast.framework.CastButtonFactory;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.Comment;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.api.models.SoccerTeam;
import de.cyreno.android.common.R;
import de.cyreno.android.common.app.AppSettings;
import de.cyreno.android.common.comments.data.NewComment;
import de.cyreno.android.common.comments.user.CommentCreationPresenter;
import de.cyreno.android.common.comments.user.CommentCreationPresenterDelegate;
import de.cyreno.android.common.comments.user.UserCommentsFragment_;
import de.cyreno.android.common.data.updater.Subscription;
import de.cyreno.android.common.databinding.SoccerTeamScoreBinding;
import de.cyreno.android.common.epg.data.BroadcastsLoader;
import de.cyreno.android.common.epg.data.ChannelBroadcastContainer;
import de.cyreno.android.common.epg.data.ChannelsLoader;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.livetv.LiveStreamUtils;
import de.cyreno.android.common.soccer.data.TvDataLoader;
import de.cyreno.android.common.soccer.data.team.GameTeamsContainer;
import de.cyreno.android.common.soccer.data.updater.GamesUpdater;
import de.cyreno.android.common.soccer.news.NewsFragment_;
import de.cyreno.android.common.soccer.push.game.SoccerGamePushHelper;
import de.cyreno.android.common.soccer.team.SoccerTeamDetailActivity_;
import de.cyreno.android.common.soccer.ui.SoccerTabbedHeaderActivity;
import de.cyreno.android.common.soccer.util.SoccerStrings;
import de.cyreno.android.common.tracking.TrackingHub;
import de.cyreno.android.common.tracking.events.PageViewEvent;
import de.cyreno.android.common.ui.activities.AppStartActivity_;
import de.cyreno.android.common.user.ActingUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import java8.util.Maps;
import java8.util.Optional;
import java8.util.concurrent.CompletableFuture;
import java8.util.function.Consumer;
import java8.util.stream.StreamSupport;

import org.joda.time.DateTime;

/**
 * Game and team data arrive as intent extras under the keys written by addIntentExtras; the
 * CommentCreationPresenter methods only forward to creationPresenter.
 */
public class SoccerGameDetailActivity extends SoccerTabbedHeaderActivity implements CommentCreationPresenter,
		OnSoccerDetailItemClickedListener {

	/**
	 * Replaced by onGameUpdated whenever a matching update arrives, so pages built afterwards get
	 * the newest state.
	 */
	SoccerGame game;
	SoccerCompetitionTeam teamA;
	SoccerCompetitionTeam teamB;

	ActingUser actingUser;
	BroadcastsLoader broadcastsLoader;
	ChannelsLoader channelsLoader;
	GamesUpdater gamesUpdater;
	TvDataLoader tvDataLoader;
	LiveStreamUtils liveStreamUtils;
	SoccerGamePushHelper soccerGamePushHelper;
	AppSettings appSettings;

	/**
	 * Ordered so that an index equals the view pager position: overview at 0 and news at 1, then
	 * the optional tickers and the comments page last.
	 */
	private List<ContentPage> contentPages;
	private Subscription gameUpdateSubscription;
	/**
	 * Pending load of the push state; loadPushData starts no new load while it is still running.
	 */
	private CompletableFuture<?> subscriptionFuture;
	private CompletableFuture<?> tvDataFuture;
	/**
	 * Latest next TV stream for the game, or null; onPrepareOptionsMenu also reads it to decide on
	 * the cast button.
	 */
	ChannelBroadcastContainer epgData;
	private ObservableField<SoccerGame> gameObservable;
	private SoccerTeamScoreBinding headerBinding;
	/**
	 * Null means the state is not yet known, which keeps the push menu item hidden.
	 */
	private Boolean isPushSubscriptionActive;
	private CommentCreationPresenterDelegate creationPresenter;

	/**
	 * Builds an intent that starts the app and redirects to this activity
	 */
	public static Intent getAppStartIntent(Context context, SoccerGame game, SoccerCompetitionTeam teamA,
										   SoccerCompetitionTeam teamB, int notificationId) {
		// The app start activity gets a redirect id from a string resource, so the app launches
		// first and then opens this screen.
		Intent intent = AppStartActivity_.intent(context)
				.redirectActivityId(context.getString(R.string.deeplink_target_soccer_game))
				.notificationId(notificationId).get();
		// Clearing the task makes the app start run in a fresh task rather than on top of screens
		// already open.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		addIntentExtras(intent, game, teamA, teamB);
		return intent;
	}

	/**
	 * Adds the game and team extras to the given intent
	 */
	@NonNull
	public static Intent addIntentExtras(@NonNull Intent intent, @NonNull SoccerGame game,
										 @NonNull SoccerCompetitionTeam teamA, @NonNull SoccerCompetitionTeam teamB) {
		intent.putExtra("soccerGame", game);
		intent.putExtra("soccerTeamA", teamA);
		intent.putExtra("soccerTeamB", teamB);
		return intent;
	}

	@Override
	protected void setupToolbar() {
		super.setupToolbar();
		updateTitle();
	}

	/**
	 * With a game of 2 to 1 the title reads teamA, the filled soccer_score_points text, then
	 * teamB; before kickoff the "vs" text replaces the score. Nothing happens if there is no
	 * action bar.
	 */
	private void updateTitle() {
		Optional.ofNullable(getSupportActionBar()).ifPresent((bar) -> {
			String scoreText;
			if (game.getPeriod() == SoccerGame.Period.PreMatch) {
				scoreText = getString(R.string.soccer_score_vs);
			} else {
				scoreText = getString(R.string.soccer_score_points, game.getTeamAScore(), game.getTeamBScore());
			}
			bar.setTitle(getString(R.string.title_soccer_game_title, teamA.getShortname(), scoreText, teamB.getShortname()));
			bar.setSubtitle(SoccerStrings.getPeriodTitle(this, game));
		});
	}

	@Override
	protected void setHeaderView(@NonNull ViewGroup root) {
		// Wrapping the game in an observable lets the header rebind when onGameUpdated sets a new
		// value.
		gameObservable = new ObservableField<>(game);

		// inflate header
		headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.soccer_team_score, root, true);
		headerBinding.setGame(gameObservable);
		headerBinding.setTeamA(teamA);
		headerBinding.setTeamB(teamB);
		// The overlay starts hidden and is shown only by setupHeaderOverlay once TV data
		// qualifies.
		headerBinding.setShowOverlay(false);
		headerBinding.setOnTeamClickListener(this::onHeaderTeamClicked);
		// Applies the bindings at once instead of on the next frame.
		headerBinding.executePendingBindings();
	}

	@Override
	protected void setupTabs() {
		contentPages = new ArrayList<>();

		contentPages.add(new OverviewPage());
		contentPages.add(new NewsPage());
		// The ticker tabs exist only when the game has the matching ticker, so later positions
		// shift with these flags.
		if (game.isHasLiveTicker()) {
			contentPages.add(new LiveTickerPage());
		}
		if (game.isHasConferenceTicker()) {
			contentPages.add(new ConferenceTickerPage());
		}
		contentPages.add(new CommentsPage());

		// Created here so it exists before onStart, which calls creationPresenter.onStart.
		creationPresenter = new CommentCreationPresenterDelegate(game.getShowId(), root, actingUser);

		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The comment input is shown only when the selected page is the comments page.
				creationPresenter.showCommentCreationUI(contentPages.get(position) instanceof CommentsPage);
				trackContentPage(position);
			}
		});

		// contentPages is filled before this call, as getPageCount, getPageTitle and
		// getPageFragment all read it.
		super.setupTabs();
	}

	/**
	 * Connects the TV data loader to the broadcast and channel loaders for its lookups.
	 */
	protected void setupTvDataLoader() {
		tvDataLoader.setBroadcastAdapter(broadcastsLoader::getSingleBroadcast);
		tvDataLoader.setChannelAdapter(channelsLoader::getChannel);
	}

	protected void setupPushHelper() {
		soccerGamePushHelper.init(game, teamA, teamB);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Subscribes for this single game; onGameUpdated receives each batch of updated games.
		gameUpdateSubscription = gamesUpdater.subscribe(Collections.singleton(game), this::onGameUpdated);
		creationPresenter.onStart();
		loadTvData();
		loadPushData();
	}

	private void loadTvData() {
		if (liveStreamUtils.isLiveTvEnabled() && game != null) {
			// A new load starts when there was none, when the last one is still pending or when it
			// was cancelled, as onStop does; a finished load is not repeated.
			if (tvDataFuture == null || !tvDataFuture.isDone() || tvDataFuture.isCancelled()) {
				tvDataFuture = tvDataLoader.loadTvData(Collections.singletonList(game))
						.thenApply((data) -> data.getNextTvStream(game))
						.thenAcceptAsync(this::setupHeaderOverlay, this::runOnUiThread);
				return;
			}
		}
		// Reached when live TV is off, the game is null or an earlier load has finished; the
		// cached epgData, possibly null, is applied again.
		setupHeaderOverlay(epgData);
	}

	private void setupHeaderOverlay(@Nullable ChannelBroadcastContainer epgData) {
		this.epgData = epgData;

		// Invalidating the menu lets onPrepareOptionsMenu add the cast button for a live TV
		// channel.
		invalidateOptionsMenu();
		// The overlay is hidden without data or broadcast, for a channel that is not live TV, or
		// when the broadcast neither runs now nor has started while the game is not at full time.
		// So a broadcast whose slot has ended keeps the overlay while the game is still in
		// progress.
		if (epgData == null || epgData.getBroadcast() == null || !epgData.getChannel().isLiveTv() ||
				!(epgData.getBroadcast().runsDuringTime(DateTime.now()) || epgData.getBroadcast().getStarttime().isBeforeNow() &&
						!game.getPeriod().equals(SoccerGame.Period.FullTime))) {
			headerBinding.setShowOverlay(false);
		} else {
			headerBinding.setChannel(epgData.getChannel());
			headerBinding.setBroadcast(epgData.getBroadcast());
			headerBinding.setOnLiveTvClickListener(this::onHeaderLiveTvClicked);
			headerBinding.setShowOverlay(true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		trackImpression();
		// onPageSelected fires only on a change, so the page already shown is tracked here on
		// every resume.
		trackContentPage(viewPager.getCurrentItem());
	}

	/**
	 * Only the first game equal to the current one is taken; a batch without it changes nothing.
	 */
	protected void onGameUpdated(Collection<SoccerGame> games) {
		StreamSupport.stream(games)
				.filter((game) -> game.equals(this.game))
				.findFirst()
				.ifPresent((game) -> {
					this.game = game;
					gameObservable.set(game);
					updateTitle();
				});
	}

	@Override
	protected void onStop() {
		super.onStop();
		gameUpdateSubscription.cancel();
		creationPresenter.onStop();
		// Pending TV and push loads are cancelled so their callbacks do not update the screen
		// after it stops.
		Futures.cancel(tvDataFuture, subscriptionFuture);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		boolean result = super.onPrepareOptionsMenu(menu);

		// A resource flag turns the feature off; the findItem check keeps repeated menu
		// preparation from inflating the cast item twice.
		if (getResources().getBoolean(R.bool.cast_icon_soccer_live_tv)) {
			if (epgData != null && epgData.getChannel().isLiveTv() && menu.findItem(R.id.menu_item_cast) == null) {
				getMenuInflater().inflate(R.menu.cast_menu, menu);
				CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.menu_item_cast);
				result = true;
			}
		}

		return result;
	}

	@Override
	protected int getPageCount() {
		return contentPages.size();
	}

	@Override
	protected CharSequence getPageTitle(int position) {
		return contentPages.get(position).getTitle();
	}

	@NonNull
	@Override
	protected Fragment getPageFragment(int position) {
		// Each call builds a new fragment from the current game and teams.
		return contentPages.get(position).createFragment();
	}

	protected void openShareDialog() {
		if (teamA != null && teamB != null && game != null) {
			String message;
			String link = getString(R.string.link_target_soccer_game);
			int scoreA = game.getTeamAScore();
			int scoreB = game.getTeamBScore();
			// A running or upcoming game gets the future text; a finished draw gets the draw text.
			// Otherwise the winner comes first: with teamA 1 and teamB 3, teamB is the winner and
			// the goals are given as 3 and 1.
			if (scoreA == scoreB || game.isRunning() || game.getStarttime().isAfterNow()) {
				if (game.isRunning() || game.getStarttime().isAfterNow()) {
					message = getString(R.string.soccer_game_share_text_future, teamA.getName(), teamB.getName(), link);
				} else {
					message = getString(R.string.soccer_game_share_text_draw, teamA.getName(), teamB.getName(), scoreA, scoreB, link);
				}
			} else {
				SoccerCompetitionTeam winner;
				SoccerCompetitionTeam loser;
				int goalsWinner;
				int goalsLoser;
				if (scoreA > scoreB) {
					winner = teamA;
					loser = teamB;
					goalsWinner = scoreA;
					goalsLoser = scoreB;
				} else {
					winner = teamB;
					loser = teamA;
					goalsWinner = scoreB;
					goalsLoser = scoreA;
				}
				message = getString(R.string.soccer_game_share_text_winner, winner.getName(),
						loser.getName(), goalsWinner, goalsLoser, link);
			}

			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_TEXT, message);
			intent.setType("text/plain");

			// A chooser lets the user pick the app to share the plain text with.
			startActivity(Intent.createChooser(intent, getString(R.string.lbl_share)));
		}
	}

	private void onHeaderTeamClicked(SoccerCompetitionTeam team) {
		// Team detail is opened only if the team has a medium image or a group.
		if (!TextUtils.isEmpty(team.getImageMediumPhone()) || !TextUtils.isEmpty(team.getGroup())) {
			// only open the team detail if there is team data to show
			SoccerTeamDetailActivity_.intent(this)
					.team(new SoccerTeam(team))
					.start();
		}
	}

	private void onHeaderLiveTvClicked(Context context, Channel channel) {
		// The last argument is the negated setting for whether soccer events play live TV; the
		// resulting player intent is started on the UI thread.
		liveStreamUtils.requestPlayerIntent(context, channel, !appSettings.get().isSoccerEventPlaysLivetv())
				.thenAcceptAsync(this::startActivity, this::runOnUiThread);
	}

	private void loadPushData() {
		// While a load is still pending it is reused rather than started again.
		if (subscriptionFuture == null || subscriptionFuture.isDone()) {
			subscriptionFuture = soccerGamePushHelper.loadSubscriptionState()
					.thenAcceptAsync(this::updateSubscriptionIcon, this::runOnUiThread);
		}
	}

	protected void initPushItem(MenuItem item) {
		// Visible only once the state is known and the game is running or still to come; the
		// enabled icon is used only when the state is true.
		item.setVisible(isPushSubscriptionActive != null && (game.isRunning() || game.getStarttime().isAfterNow()));
		item.setIcon(isPushSubscriptionActive != null && isPushSubscriptionActive ? R.drawable.ic_soccer_push_enabled : R.drawable.ic_soccer_push_disabled);
	}

	private void updateSubscriptionIcon(Boolean active) {
		isPushSubscriptionActive = active;
		supportInvalidateOptionsMenu();
	}

	protected void onPushItemClicked(MenuItem item) {
		// The state flips before the request so the icon changes at once, and the item stays
		// disabled until the request completes, blocking repeated taps.
		isPushSubscriptionActive = !isPushSubscriptionActive;
		supportInvalidateOptionsMenu();
		item.setEnabled(false);
		soccerGamePushHelper.toggleSubscription().whenCompleteAsync((aVoid, throwable) -> {
			// On failure the shown state is reset from the helper; on success a toast confirms the
			// new state.
			if (throwable != null) {
				isPushSubscriptionActive = soccerGamePushHelper.isSubscribed();
				supportInvalidateOptionsMenu();
			} else {
				Toast.makeText(this, getString(isPushSubscriptionActive ? R.string.soccer_game_push_set : R.string.soccer_game_push_unset),
						Toast.LENGTH_LONG).show();
			}
			item.setEnabled(true);
		}, this::runOnUiThread);
	}

	@Override
	public void onShowAllNewsSelected() {
		Optional<ViewPager> optional = Optional.ofNullable(viewPager);
		// Index 1 is the news page by the order set in setupTabs; nothing happens without a view
		// pager or adapter.
		optional.map(ViewPager::getAdapter).ifPresent(
				(adapter) -> viewPager.setCurrentItem(1, true));
	}

	@Override
	public void showCommentCreationUI(boolean show) {
		creationPresenter.showCommentCreationUI(show);
	}

	@Override
	public void onCreateCommentResult(@Nullable NewComment newComment, @Nullable Throwable throwable) {
		creationPresenter.onCreateCommentResult(newComment, throwable);
	}

	@Override
	public void setOnNewCommentListener(@Nullable Consumer<NewComment> listener) {
		creationPresenter.setOnNewCommentListener(listener);
	}

	@Override
	public void prepareCommentCreationUI(@Nullable Comment comment) {
		creationPresenter.prepareCommentCreationUI(comment);
	}

	/**
	 * Sends the screen view with the game id each time the activity resumes.
	 */
	private void trackImpression() {
		TrackingHub.sendEvent(
				new PageViewEvent(R.array.tracking_open_soccer_game_detail,
						Maps.of("gameId", String.valueOf(game.getId()))));
	}

	private void trackContentPage(int contentPage) {
		// The identifier comes from the page at the given position, such as "news" for position 1.
		String trackingIdentifier = contentPages.get(contentPage).getTrackingIdentifier();
		TrackingHub.sendEvent(
				new PageViewEvent(R.array.tracking_open_soccer_game_detail_content_page,
						Maps.of("gameId", String.valueOf(game.getId()),
								"contentPage", trackingIdentifier)));
	}

	/**
	 * Each tab supplies its fragment, its title and the identifier used when tracking it.
	 */
	private interface ContentPage {

		Fragment createFragment();

		String getTitle();

		String getTrackingIdentifier();
	}

	private class OverviewPage implements ContentPage {

		@Override
		public Fragment createFragment() {
			// The overview gets the game and both teams bundled in one container.
			return SoccerGameDetailOverviewFragment_.builder().gameData(new GameTeamsContainer(game, teamA, teamB)).build();
		}

		@Override
		public String getTitle() {
			return getString(R.string.title_soccer_game_overview);
		}

		@Override
		public String getTrackingIdentifier() {
			return "overview";
		}
	}

	private class NewsPage implements ContentPage {

		@Override
		public Fragment createFragment() {
			return NewsFragment_.builder().game(game).build();
		}

		@Override
		public String getTitle() {
			return getString(R.string.title_news_video);
		}

		@Override
		public String getTrackingIdentifier() {
			return "news";
		}
	}

	private class LiveTickerPage implements ContentPage {

		@Override
		public Fragment createFragment() {
			// The live ticker gets the game and both teams as separate arguments.
			return SoccerLiveTickerFragment_.builder().game(game).teamA(teamA).teamB(teamB).build();
		}

		@Override
		public String getTitle() {
			return getString(R.string.title_soccer_game_ticker);
		}

		@Override
		public String getTrackingIdentifier() {
			return "ticker";
		}
	}

	private class ConferenceTickerPage implements ContentPage {

		@Override
		public Fragment createFragment() {
			// The conference ticker is built with the same arguments as the live ticker.
			return SoccerConferenceTickerFragment_.builder().game(game).teamA(teamA).teamB(teamB).build();
		}

		@Override
		public String getTitle() {
			return getString(R.string.title_soccer_game_conference_ticker);
		}

		@Override
		public String getTrackingIdentifier() {
			return "conference";
		}
	}

	private class CommentsPage implements ContentPage {

		@Override
		public Fragment createFragment() {
			// Comments are keyed by the game's show id, the same id given to the creation
			// delegate.
			return UserCommentsFragment_.builder().showId(game.getShowId()).build();
		}

		@Override
		public String getTitle() {
			return getString(R.string.title_soccer_game_comments);
		}

		@Override
		public String getTrackingIdentifier() {
			return "comments";
		}
	}
}
