/*
 * Shows a competition's games, grouped by gameday, in a list that grows in both directions as the
 * user scrolls. doLoadData first resolves the competition. It then loads the teams and a first
 * gameday together, records the lowest and largest loaded gameday, and loads TV data for the
 * months those games span. displayData hands this state to the adapter and scrolls either to the
 * requested gameday or to today. loadStartData and loadEndData chain onto the initial load, fetch
 * one neighbouring gameday with its TV data, and merge it into the shared games list, tvData and
 * adapter. After each change, subscribeForUpdates re-subscribes the games that are live or about
 * to start.
 */
package de.cyreno.android.common.soccer.competitions;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.ui.AMLAdsManager;
import de.cyreno.android.common.data.updater.Subscription;
import de.cyreno.android.common.epg.data.BroadcastsLoader;
import de.cyreno.android.common.epg.data.ChannelsLoader;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.soccer.data.SoccerTvData;
import de.cyreno.android.common.soccer.data.TvDataLoader;
import de.cyreno.android.common.soccer.data.competition.CompetitionsLoader;
import de.cyreno.android.common.soccer.data.gameday.GamedayLoader;
import de.cyreno.android.common.soccer.data.team.TeamsLoader;
import de.cyreno.android.common.soccer.data.updater.GamesUpdater;
import de.cyreno.android.common.soccer.push.SoccerPushLiveData;
import de.cyreno.android.common.soccer.ui.SoccerScheduleScrollDateListener;
import de.cyreno.android.common.ui.fragments.RecyclerViewFragment;
import de.cyreno.android.common.ui.pagination.Paginate;
import de.cyreno.android.common.ui.pagination.PaginationConfig;
import de.cyreno.android.common.ui.recycler_view.TopSnappingLinearLayoutManager;
import de.cyreno.android.common.ui.util.DimensionConverter;
import de.cyreno.android.common.ui.util.item_decorators.SpacingDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import java8.util.IntSummaryStatistics;
import java8.util.Lists;
import java8.util.Maps;
import java8.util.Optional;
import java8.util.concurrent.CompletableFuture;
import java8.util.function.Consumer;
import java8.util.function.Functions;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.joda.time.DateTime;

/**
 * The package-private fields below are never assigned in this class. Views, fragment arguments and
 * loader instances are set from outside: loaders and arguments before setup runs, views before
 * doInitViews runs.
 */
public class CompetitionGamedayFragment extends RecyclerViewFragment {

    // ==============================
    // Injected fields
    // ==============================

    RecyclerView list;

    Button btnTop;

    /**
     * May arrive as a fragment argument; otherwise loadCompetition finds it by competitionId and
     * caches it here, so later loads skip the lookup.
     */
    SoccerCompetition competition;

    int competitionId;

    /**
     * A value of 0 or below means no specific gameday: the loader is then asked for gameday -1 and
     * displayData scrolls to today instead.
     */
    int initialGameday;

    CompetitionsLoader competitionsLoader;

    GamedayLoader gamedayLoader;

    BroadcastsLoader broadcastsLoader;

    ChannelsLoader channelsLoader;

    TeamsLoader teamsLoader;

    TvDataLoader tvDataLoader;

    GamesUpdater gamesUpdater;

    AMLAdsManager adsManager;

    SoccerPushLiveData pushLiveData;

    // ==============================
    // Fields
    // ==============================

    private CompetitionGamedayAdapter adapter;
    private Paginate paginate;

    /**
     * Both paging loads chain onto this future, so a page request made before the first load
     * finishes waits for it and sees the competition and bounds it set.
     */
    private CompletableFuture<?> initialDataLoad;
    private Subscription gamesUpdateSubscription;

    /**
     * Teams are keyed by team id for the adapter.
     */
    private Map<String, SoccerCompetitionTeam> teams;
    /**
     * Holds the TV data of every loaded page, merged with add as pages arrive.
     */
    protected SoccerTvData tvData;
    /**
     * Holds all games loaded so far across pages; it stays null until the first load finishes,
     * which isDataAvailable and onGamesUpdated test.
     */
    private ArrayList<SoccerGame> games;

    /**
     * Inclusive range of loaded gamedays; each paging load widens it by one on one side.
     */
    private int lowestGameday;
    private int largestGameday;

    @Override
    protected int getBindingLayoutId() {
        return R.layout.fragment_soccer_gamedays;
    }

    @Override
    protected void setup() {
        super.setup();
        // The TV data loader resolves broadcasts and channels through the EPG loaders; the ad
        // interval supplier always returns 2.
        tvDataLoader.setBroadcastAdapter(broadcastsLoader::getSingleBroadcast);
        tvDataLoader.setChannelAdapter(channelsLoader::getChannel);
        adsManager.setAdIntervalSupplier(() -> 2);
    }

    @NonNull
    @Override
    public CompletableFuture<?> doLoadData() {
        // Resetting here makes a reload start from scratch: both paging directions reopen and
        // isDataAvailable stays false until the new data is in.
        paginate.setStartDataComplete(false);
        paginate.setEndDataComplete(false);
        tvData = null;
        teams = null;
        games = null;

        // Once the competition is known, teams and the first gameday load in parallel and
        // thenCombine waits for both before the bounds are computed.
        initialDataLoad = loadCompetition()
                .thenCompose(competition -> loadTeams(competition)
                        .thenCombine(loadGameday(competition, initialGameday <= 0 ? -1 : initialGameday), (teams, games) -> {
                            this.teams = teams;
                            this.games = new ArrayList<>(games);

                            // determine the bounds of the loaded gamedays
                            if (initialGameday > 0) {
                                // With a requested gameday both bounds equal it. For example,
                                // initialGameday 7 gives 7..7, so the next pages load gamedays 6
                                // and 8.
                                lowestGameday = initialGameday;
                                largestGameday = initialGameday;
                            }
                            else {
                                // With no games, IntSummaryStatistics gives min Integer.MAX_VALUE
                                // and max Integer.MIN_VALUE. There is then no range to page
                                // from, so both paging directions are closed.
                                IntSummaryStatistics stats = StreamSupport.stream(games).mapToInt(SoccerGame::getGameday).summaryStatistics();
                                // Otherwise the bounds come from the loaded games. For example,
                                // games on gamedays 12 and 13 give lowest 12 and largest 13.
                                lowestGameday = stats.getMin();
                                largestGameday = stats.getMax();
                                if (stats.getCount() == 0) {
                                    paginate.setStartDataComplete(true);
                                    paginate.setEndDataComplete(true);
                                }
                            }

                            // Start paging closes when gameday 1 is loaded, and end paging closes
                            // when the last gameday of the competition (getGamedayCount) is
                            // loaded.
                            if (lowestGameday == 1) {
                                paginate.setStartDataComplete(true);
                            }
                            if (largestGameday == competition.getGamedayCount()) {
                                paginate.setEndDataComplete(true);
                            }

                            // The games are passed on so that loadTvData covers exactly these
                            // months.
                            return games;
                        }))
                .thenCompose(this::loadTvData)
                .thenAccept((e) -> tvData = e);

        return initialDataLoad;
    }

    private CompletableFuture<?> loadStartData() {
        // The target gameday is fixed when the request is made, from the current lower bound; the
        // bound itself moves only after the page has arrived.
        int gamedayToLoad = lowestGameday - 1;

        // load the previous gameday and its TV data, then apply the results on the UI thread
        CompletableFuture<?> complete = initialDataLoad
                .thenCompose((v) -> loadGameday(competition, gamedayToLoad))
                .thenCompose((newGames) -> loadTvData(newGames)
                        .thenAcceptAsync((e) -> {
                            if (gamedayToLoad == 0) {
                                paginate.setStartDataComplete(true);
                            }
                            // The bound moves, then TV data, games and adapter all receive the new
                            // page. Ads are refreshed and the subscription is renewed so that
                            // newly loaded running games are included.
                            lowestGameday = gamedayToLoad;
                            tvData.add(e);
                            games.addAll(newGames);
                            adapter.addGames(newGames);
                            adsManager.needsAds();
                            subscribeForUpdates();
                        }, Futures::uiExecutor));
        return complete;
    }

    private CompletableFuture<?> loadEndData() {
        int gamedayToLoad = largestGameday + 1;

        CompletableFuture<?> complete = initialDataLoad
                .thenCompose((v) -> loadGameday(competition, gamedayToLoad))
                .thenCompose((newGames) -> loadTvData(newGames)
                        .thenAcceptAsync((e) -> {
                            // For example, with 34 gamedays and largest 33, this loads 34 and then
                            // closes end paging.
                            if (gamedayToLoad == competition.getGamedayCount()) {
                                paginate.setEndDataComplete(true);
                            }
                            largestGameday = gamedayToLoad;
                            tvData.add(e);
                            games.addAll(newGames);
                            adapter.addGames(newGames);
                            adsManager.needsAds();
                            subscribeForUpdates();
                        }, Futures::uiExecutor));

        return complete;
    }

    /**
     * Returns the cached or argument competition if present. Otherwise it searches the loaded list
     * by competitionId. An unknown id throws inside thenApply, which fails the returned future and
     * with it the whole doLoadData chain.
     */
    private CompletableFuture<SoccerCompetition> loadCompetition() {
        if (competition != null) {
            return CompletableFuture.completedFuture(competition);
        }

        return competitionsLoader.getCompetitions()
                .thenApply(list -> StreamSupport.stream(list)
                        .filter(comp -> comp.getId() == competitionId)
                        .findFirst().orElse(null))
                .thenApply(comp -> {
                    if (comp == null) {
                        throw new IllegalArgumentException("unknown competition with id " + competitionId);
                    }
                    this.competition = comp;
                    return comp;
                });
    }

    /**
     * Collectors.toMap without a merge function throws on duplicate team ids.
     */
    private CompletableFuture<Map<String, SoccerCompetitionTeam>> loadTeams(SoccerCompetition competition) {
        return teamsLoader.getCompetitionTeams(competition)
                .thenApply(teamList -> StreamSupport.stream(teamList)
                        .collect(Collectors.toMap(SoccerCompetitionTeam::getId, Functions.identity())));
    }

    private CompletableFuture<? extends Collection<SoccerGame>> loadGameday(SoccerCompetition competition, int gameday) {
        return gamedayLoader.getGames(competition, gameday);
    }

    private CompletableFuture<SoccerTvData> loadTvData(Collection<SoccerGame> games) {
        // get all months that are spanned by the supplied games
        Set<DateTime> months = StreamSupport.stream(games)
                .map(g -> g.getStarttime().withTimeAtStartOfDay().withDayOfMonth(1))
                .distinct()
                .collect(Collectors.toSet());

        // With no games the loader is not called at all, and an empty SoccerTvData is returned.
        if (months.isEmpty()) {
            return CompletableFuture.completedFuture(new SoccerTvData());
        }

        // load tv data for all of these months in parallel and combine the results
        return Futures.parallelBatch(months, month -> tvDataLoader.loadTvData(month, Collections.singleton(competition.getId())))
                .thenApply(tvDataList -> StreamSupport.stream(tvDataList).reduce(SoccerTvData::add).orElse(new SoccerTvData()));
    }

    @Override
    protected void doInitViews() {
        // The same adapter also serves as the ads adapter, set at the end of this method.
        adapter = new CompetitionGamedayAdapter(this, pushLiveData);

        list.setLayoutManager(new TopSnappingLinearLayoutManager(list.getContext(), RecyclerView.VERTICAL, false));
        list.addItemDecoration(new SpacingDecoration(RecyclerView.VERTICAL, DimensionConverter.dpToPx(1)));
        list.setAdapter(adapter);

        // Paging in each direction is served by this fragment's load methods. setStartDataComplete
        // and setEndDataComplete switch each direction off once its bound reaches the first or
        // last gameday.
        PaginationConfig paginationConfig = new PaginationConfig.Builder()
                .enableStartPagination(5, CompetitionGamedayFragment.this::loadStartData)
                .enableEndPagination(5, CompetitionGamedayFragment.this::loadEndData)
                .build();
        paginate = new Paginate(list, paginationConfig);

        // btnBottom exists only when the host is a CompetitionDetailActivity; otherwise it stays
        // null and gets no click listener.
        View btnBottom = Optional.ofNullable(getActivity())
                .filter(a -> a instanceof CompetitionDetailActivity)
                .map(a -> (CompetitionDetailActivity) a)
                .map(a -> a.btnBottom)
                .orElse(null);

        list.addOnScrollListener(new SoccerScheduleScrollDateListener(null, btnTop, btnBottom));

        // Both buttons scroll, animated, to the first item dated today or later.
        btnTop.setOnClickListener(v -> CompetitionGamedayFragment.this.scrollToTime(DateTime.now().withTimeAtStartOfDay(), true));
        if (btnBottom != null) {
            btnBottom.setOnClickListener(v -> CompetitionGamedayFragment.this.scrollToTime(DateTime.now().withTimeAtStartOfDay(), true));
        }

        adsManager.setAdsAdapter(adapter);
    }

    @Override
    public boolean isDataAvailable() {
        // games is cleared at the start of each load, so this stays false during a reload even
        // though the old future is done.
        return (games != null) && initialDataLoad.isDone();
    }

    @Override
    public boolean isDataOutdated() {
        return false;
    }

    @NonNull
    @Override
    public CompletableFuture<?> doUpdateData() {
        // An update is a full reload: pages, bounds and TV data are rebuilt from the initial
        // gameday.
        return doLoadData();
    }

    @Override
    public void clearUi() {
        adapter.clearItems();
    }

    @Override
    public void displayData() {
        // Competition, teams and TV data go to the adapter before the games that refer to them.
        adapter.setInitialData(competition, teams, tvData);
        adapter.addGames(games);

        if (initialGameday > 0) {
            scrollToGameDay(initialGameday, false);
        }
        else {
            scrollToTime(DateTime.now(), false);
        }
        // Paginate checks item positions after the initial scroll has placed the list.
        paginate.checkItemPositions();
        subscribeForUpdates();
        adsManager.needsAds();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-subscribes because onStop cancels the subscription; before the first load games is
        // null and the subscribed set is empty.
        subscribeForUpdates();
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
        paginate.cancel();
        cancelSubscriptions();
        adsManager.onStop();
    }

    private void subscribeForUpdates() {
        // Cancelling first keeps at most one live subscription.
        cancelSubscriptions();
        // Watches running games and pre-match games whose start is at most two minutes away or
        // already past. For example, with a start at 20:30, a game at 20:29 qualifies because
        // 20:28 is before now.
        Set<SoccerGame> updatedGames = Optional.ofNullable(games)
                .stream()
                .flatMap(java8.util.stream.StreamSupport::stream)
                .filter(g -> g.isRunning() || (g.getPeriod().equals(SoccerGame.Period.PreMatch) && g.getStarttime().minusMinutes(2).isBeforeNow()))
                .collect(Collectors.toSet());
        gamesUpdateSubscription = gamesUpdater.subscribe(updatedGames, this::onGamesUpdated);
    }

    protected void onGamesUpdated(Collection<SoccerGame> updatedGames) {
        if (games == null) {
            return;
        }

        // toMap throws if the update holds two games with the same id.
        Map<Long, SoccerGame> byId = StreamSupport.stream(updatedGames)
                .collect(Collectors.toMap(SoccerGame::getId, Functions.identity()));
        // Replaces games in place by id, keeping their order; games absent from the update stay as
        // they are.
        Lists.replaceAll(games, g -> Maps.getOrDefault(byId, g.getId(), g));

        adapter.updateGames(updatedGames);
    }


    private void cancelSubscriptions() {
        Optional.ofNullable(gamesUpdateSubscription)
                .ifPresent(Subscription::cancel);
    }

    private void scrollToTime(DateTime time, boolean animated) {
        // An empty list is skipped, since there is no position to scroll to.
        if (adapter.getItemCount() == 0) {
            return;
        }

        DateTime dayStartTime = time.withTimeAtStartOfDay();
        Consumer<Integer> scrollFunction = animated ? list::smoothScrollToPosition : list::scrollToPosition;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            CompetitionGamedayAdapter.GamedayItem item = adapter.getItem(i);
            // Picks the first item dated on or after the start of the given day. For example, on
            // the 10th, with items on the 8th, 9th and 12th, it scrolls to the 12th. If every item
            // is earlier, the list goes to its last item.
            if ((dayStartTime.isEqual(item.date)) || (dayStartTime.isBefore(item.date))) {
                scrollFunction.accept(i);
                return;
            }
        }

        scrollFunction.accept(adapter.getItemCount() - 1);
    }

    private void scrollToGameDay(int gameday, boolean animated) {
        if (adapter.getItemCount() == 0) {
            return;
        }

        Consumer<Integer> scrollFunction = animated ? list::smoothScrollToPosition : list::scrollToPosition;

        for (int i = 0; i < adapter.getItemCount(); i++) {
            CompetitionGamedayAdapter.GamedayItem item = adapter.getItem(i);
            // Only header items carry the gameday marker that is scrolled to.
            boolean headerFound = item instanceof CompetitionGamedayAdapter.HeaderItem
                                  && ((CompetitionGamedayAdapter.HeaderItem) item).gameday == gameday;
            if (headerFound) {
                scrollFunction.accept(i);
                return;
            }
        }

        // if gameday is below the current minimum gameday, scroll the RecyclerView to the top, otherwise to the bottom
        // this will result in the loading of new data to be loaded upon scrolling.
        if (gameday < adapter.getItem(0).gameday) {
            scrollFunction.accept(0);
        }
        else {
            scrollFunction.accept(adapter.getItemCount() - 1);
        }
    }
}
