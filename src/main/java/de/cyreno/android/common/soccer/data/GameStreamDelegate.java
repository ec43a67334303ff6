/*
 * Drives a paginated soccer game list. doLoadData chains competitions, team data, one initial
 * month of games and TV data into a GameStreamData and a SoccerTvData; the page callbacks then
 * load the month before or after the loaded span. Every page load composes on the initial load
 * future, so it waits for that first month and reads the fields it set. After each change to the
 * game list, the live-update subscription is rebuilt, and incoming updates are patched into the
 * shared list and passed to the update consumer. The loader fields must be assigned and setup
 * called before doLoadData, which uses the paginator setup creates.
 */
package de.cyreno.android.common.soccer.data;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.data.updater.Subscription;
import de.cyreno.android.common.epg.data.BroadcastsLoader;
import de.cyreno.android.common.epg.data.ChannelsLoader;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.helper.LazyReference;
import de.cyreno.android.common.soccer.data.competition.CompetitionsLoader;
import de.cyreno.android.common.soccer.data.updater.GamesUpdater;
import de.cyreno.android.common.ui.pagination.Paginate;
import de.cyreno.android.common.ui.pagination.PaginationConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.Objects;
import java8.util.Optional;
import java8.util.concurrent.CompletableFuture;
import java8.util.function.Consumer;
import java8.util.function.Functions;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.joda.time.DateTime;
import org.joda.time.Interval;

public class GameStreamDelegate {
    protected RecyclerView list;
    protected Paginate paginate;

    private Consumer<Collection<SoccerGame>> gameConsumer;
    private Consumer<Collection<SoccerGame>> updateConsumer;

    protected BroadcastsLoader broadcastsLoader;
    protected GameStreamDataLoader dataLoader;
    protected GamesUpdater gamesUpdater;
    protected CompetitionsLoader competitionsLoader;
    protected ChannelsLoader channelsLoader;

    protected SoccerTvData tvData;
    protected GameStreamData gameStreamData;

    private CompletableFuture<?> initialDataLoad;

    private Subscription gamesUpdateSubscription;


    public void setup(@NonNull RecyclerView list, @NonNull Consumer<Collection<SoccerGame>> gameConsumer, @NonNull Consumer<Collection<SoccerGame>> updateConsumer) {
        this.list = list;
        this.gameConsumer = gameConsumer;
        this.updateConsumer = updateConsumer;

        ChannelsCache channelsCache = new ChannelsCache();
        // Broadcasts are resolved through the broadcast loader and channels through the
        // ChannelsCache created for this setup call.
        dataLoader.setBroadcastAdapter(broadcastsLoader::getSingleBroadcast);
        dataLoader.setChannelAdapter(channelsCache::getChannel);

        {
            final PaginationConfig.Builder paginationConfig = new PaginationConfig.Builder();
            // Scrolling toward the start requests the previous month, and toward the end the next
            // month; each callback returns the future of that month's load.
            paginationConfig.enableStartPagination(3, this::loadStartData);
            paginationConfig.enableEndPagination(5, this::loadEndData);
            paginate = new Paginate(list, paginationConfig.build());
        }
    }

    public CompletableFuture<?> doLoadData() {
        // Flags and fields are reset before the new load starts, so isDataAvailable reports false
        // and both pagination directions stay open until new data arrives.
        paginate.setStartDataComplete(false);
        paginate.setEndDataComplete(false);

        gameStreamData = null;
        tvData = null;

        initialDataLoad = loadCompetitions()
                .thenCompose(dataLoader::loadTeamData)
                .thenCompose(dataLoaded -> {
                    Interval competitionInterval = dataLoaded.getCompetitionInterval();
                    DateTime currentMonth = getInitialMonth();
                    // If the current month lies outside the competitions' span, loading starts at
                    // an edge instead: the span's end when the month is after it, its start when
                    // before. With a span from the first of month 8 to the first of month 6 of the
                    // next year, and current month 7 of that next year, the start is before it, so
                    // the first of month 6 is used.
                    if (!competitionInterval.contains(currentMonth)) {
                        if (competitionInterval.getStart().isBefore(currentMonth)) {
                            currentMonth = competitionInterval.getEnd();
                        } else {
                            currentMonth = competitionInterval.getStart();
                        }
                    }
                    // Copied into a final local so the lambda below can use it, since currentMonth
                    // is reassigned above.
                    final DateTime initialDate = currentMonth;
                    // Games and TV data for the month are requested together and joined. A TV data
                    // failure is replaced by an empty SoccerTvData, so only a games failure fails
                    // the whole load.
                    return dataLoader.loadGames(dataLoaded, currentMonth)
                            .thenApply(games -> {
                                dataLoaded.addGames(games, initialDate);
                                return dataLoaded;
                            })
                            .thenCombine(dataLoader.loadTvData(currentMonth, StreamSupport.stream(dataLoaded.getCompetitions())
                                            .map(SoccerCompetition::getId).collect(Collectors.toSet()))
                                            .exceptionally(throwable -> new SoccerTvData()),
                                    (gameData, tvData) -> {
                                        // Both fields are set only once games and TV data are in,
                                        // and the subscription is then rebuilt for the first
                                        // month's games.
                                        this.gameStreamData = gameData;
                                        this.tvData = tvData;
                                        updateSubscription();
                                        return null;
                                    }
                            );
                });

        return initialDataLoad;
    }

    @NonNull
    protected DateTime getInitialMonth() {
        // First day of the current month at midnight; protected so subclasses can pick another
        // starting month.
        return DateTime.now().withTimeAtStartOfDay().withDayOfMonth(1);
    }

    protected CompletableFuture<Collection<SoccerCompetition>> loadCompetitions() {
        // The list passes through filterCompetitions, which keeps everything here and lets
        // subclasses narrow it before team data is loaded.
        return competitionsLoader.getAppCompetitions()
                .thenApply(Futures.sideEffect(c -> { }))
                .thenApply(this::filterCompetitions);
    }

    public boolean isDataAvailable() {
        // gameStreamData is set inside the load chain before its future completes, so the isDone
        // check keeps this false until the whole initial load has finished.
        return gameStreamData != null && initialDataLoad.isDone();
    }

    private CompletableFuture<?> loadStartData() {
        return initialDataLoad.thenCompose(_aVoid -> {
            // The month before the loaded span's start; if no month is loaded yet, it falls back
            // to the current month.
            DateTime month = Optional.ofNullable(gameStreamData.getGameDataInterval())
                    .map(interval -> interval.getStart().minusMonths(1))
                    .orElseGet(() -> DateTime.now().withDayOfMonth(1).withTimeAtStartOfDay());
            // Completion is checked, and games are handed to the consumer, on the UI executor.
            return getGamesForMonth(month).thenAcceptAsync(games -> {
                if (isStartDataComplete(month))
                    paginate.setStartDataComplete(true);
                gameConsumer.accept(games);
            }, Futures::uiExecutor);
        });
    }

    protected boolean isStartDataComplete(DateTime month) {
        // The start is complete once the month before the one just loaded lies outside the
        // competition span: with the span starting at the first of month 8, loading month 8 checks
        // month 7, which is outside, so no earlier page is requested.
        return !gameStreamData.getCompetitionInterval().contains(month.minusMonths(1));
    }

    private CompletableFuture<?> loadEndData() {
        return initialDataLoad.thenCompose(_aVoid -> {
            DateTime month = Optional.ofNullable(gameStreamData.getGameDataInterval())
                    .map(interval -> interval.getEnd().plusMonths(1))
                    .orElseGet(() -> DateTime.now().withDayOfMonth(1).withTimeAtStartOfDay());
            return getGamesForMonth(month).thenAcceptAsync(games -> {
                if (isEndDataComplete(month))
                    paginate.setEndDataComplete(true);
                gameConsumer.accept(games);
            }, Futures::uiExecutor);
        });
    }

    protected boolean isEndDataComplete(DateTime month) {
        // Because the span's end is exclusive, loading the last month with games completes the
        // end: with the span ending at the first of month 6, loading month 5 checks month 6, which
        // is not contained.
        return !gameStreamData.getCompetitionInterval().contains(month.plusMonths(1));
    }

    private CompletableFuture<List<SoccerGame>> getGamesForMonth(DateTime month) {
        // Games and TV data for one month load together, and a TV failure becomes empty data. The
        // games join the shared list, the subscription is rebuilt to include them, and the month's
        // TV data is merged into the tvData from the initial load. That tvData must already be
        // set, which the page loaders ensure by composing on initialDataLoad.
        return dataLoader.loadGames(gameStreamData, month)
                .thenCombine(dataLoader.loadTvData(month, StreamSupport.stream(gameStreamData.getCompetitions())
                                .map(SoccerCompetition::getId).collect(Collectors.toSet()))
                                .exceptionally(throwable -> new SoccerTvData()),
                        (games, tvData) -> {
                            gameStreamData.addGames(games, month);
                            updateSubscription();

                            this.tvData.add(tvData);
                            return games;
                        });
    }

    public void onStart() {
        updateSubscription();
    }

    public void onStop() {
        // Cancels pending page loads and live updates; onStart subscribes again for whatever games
        // are loaded.
        paginate.cancel();

        cancelSubscription();
    }

    private void updateSubscription() {
        // The previous subscription is cancelled first, so only the newest set of games is
        // followed.
        cancelSubscription();
        // Streams over a copy of the game list, so later changes to the shared list do not affect
        // this pass. A game qualifies if it is running, or still pre-match with a start time less
        // than two minutes ahead or already past: a pre-match game starting at 20:00 qualifies
        // from 19:58 on. With no data loaded, the subscription covers an empty set.
        Set<SoccerGame> matchIdList = Optional.ofNullable(gameStreamData).stream()
                .flatMap(gameData -> StreamSupport.stream(new ArrayList<>(gameData.getGames())))
                .filter(Objects::nonNull)
                .filter(game -> game.isRunning() || (game.getPeriod().equals(SoccerGame.Period.PreMatch) && game.getStarttime().minusMinutes(2).isBeforeNow()))
                .collect(Collectors.toSet());

        gamesUpdateSubscription = gamesUpdater.subscribe(matchIdList, this::onGamesUpdated);
    }

    protected void onGamesUpdated(Collection<SoccerGame> updates) {
        // Read into a local once, so a concurrent reset of the field between the null check and
        // the update cannot cause a NullPointerException. Updates arriving while no data is loaded
        // are dropped.
        GameStreamData gameStreamData = this.gameStreamData;
        if (gameStreamData != null) {
            gameStreamData.updateGames(updates);
            updateConsumer.accept(updates);
        }
    }

    private void cancelSubscription() {
        Optional.ofNullable(gamesUpdateSubscription).ifPresent(Subscription::cancel);
    }

    public boolean isDataOutdated() {
        return false;
    }

    protected Collection<SoccerCompetition> filterCompetitions(Collection<SoccerCompetition> competitions) {
        return competitions;
    }

    private class ChannelsCache {
        /**
         * The EPG channel list is turned into an id-to-channel map, so a lookup is a map get, and
         * an unknown id yields a future completed with null. Two channels with one id make toMap
         * throw.
         */
        private final LazyReference<CompletableFuture<Map<String, Channel>>> channels
                = new LazyReference<>(() -> channelsLoader.getEpgChannels()
                .thenApply(channels -> StreamSupport.stream(channels).collect(Collectors.toMap(Channel::getId, Functions.identity()))));

        CompletableFuture<Channel> getChannel(String id) {
            return channels.get().thenApply(map -> map.get(id));
        }
    }
}
