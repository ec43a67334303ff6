/*
 * Holds the team, the data loaders and three lazy futures that supply the overview's sections: the
 * next games with their TV data, the latest news and the team's table data. setupLoaders creates
 * new references; calling it again makes the next get() start fresh requests. Subclasses must
 * assign team and the loaders before a future is requested. onDestroy cancels the futures through
 * state().
 */
package de.cyreno.android.common.soccer.team;

import androidx.fragment.app.Fragment;

import de.cyreno.android.api.models.NewsItem;
import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerTeam;
import de.cyreno.android.common.epg.data.BroadcastsLoader;
import de.cyreno.android.common.epg.data.ChannelBroadcastContainer;
import de.cyreno.android.common.epg.data.ChannelsLoader;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.helper.LazyReference;
import de.cyreno.android.common.soccer.data.TvDataLoader;
import de.cyreno.android.common.soccer.data.competition.CompetitionsLoader;
import de.cyreno.android.common.soccer.data.game.GamesLoader;
import de.cyreno.android.common.soccer.data.team.GameTeamsContainer;
import de.cyreno.android.common.soccer.data.team.TeamsLoader;
import de.cyreno.android.common.soccer.news.TeamNewsLoader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.Lists;
import java8.util.Maps;
import java8.util.concurrent.CompletableFuture;
import java8.util.stream.Collectors;
import java8.util.stream.Stream;
import java8.util.stream.StreamSupport;

abstract class TeamOverviewFragmentData extends Fragment {

    /**
     * Each reference wraps one of the load methods below; the fragment calls get() on each, and
     * onDestroy cancels them through state().
     */
    LazyReference<CompletableFuture<Collection<GameTeamsBroadcastContainer>>> nextGamesFuture;
    LazyReference<CompletableFuture<List<NewsItem>>> newsFuture;
    LazyReference<CompletableFuture<Map<SoccerCompetition, ? extends Collection<SoccerCompetitionTeam>>>> tableFuture;

    SoccerTeam team;

    TeamsLoader teamsLoader;

    GamesLoader gamesLoader;

    CompetitionsLoader competitionsLoader;

    TvDataLoader tvDataLoader;

    ChannelsLoader channelsLoader;

    BroadcastsLoader broadcastsLoader;

    TeamNewsLoader teamNewsLoader;

    /**
     * Calling it again replaces the references without cancelling the futures held by the old
     * ones.
     */
    protected void setupLoaders() {
        // setup sub data loaders
        nextGamesFuture = new LazyReference<>(this::loadNextGames);
        newsFuture = new LazyReference<>(this::loadNews);
        tableFuture = new LazyReference<>(this::loadTableData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // setupLoaders must have run, because the three references are read here.
        Futures.cancel(nextGamesFuture.state(), newsFuture.state(), tableFuture.state());
    }

    // returns up to 5 next games
    private CompletableFuture<Collection<GameTeamsBroadcastContainer>> loadNextGames() {
        return gamesLoader.getNextGames(team)
                // sort them by their start time
                .thenApply(games -> StreamSupport.stream(games).sorted((o1, o2) -> o1.getStarttime().compareTo(o2.getStarttime()))
                        .limit(5)
                        .collect(Collectors.toList()))
                // collect game data
                .thenCompose(games -> {
                    // distinct ids of all participating teams
                    Stream<String> ids = StreamSupport.stream(games)
                            .map(g -> Lists.of(g.getTeamAId(), g.getTeamBId()))
                            .flatMap(StreamSupport::stream)
                            .distinct()
                            .map(String::valueOf);

                    // assign configured Broadcast- & Channel-Loader
                    tvDataLoader.setBroadcastAdapter(broadcastsLoader::getSingleBroadcast);
                    tvDataLoader.setChannelAdapter(channelsLoader::getChannel);

                    return tvDataLoader.loadTvData(games)
                            .thenCompose(tvData -> Futures.parallelBatch(ids, teamsLoader::getCompetitionTeam)
                                    // collect teams and stream tv data
                                    .thenApply(teams -> StreamSupport.stream(games)
                                            .map(os -> {
                                                // create can yield a null container, and the filter
                                                // below drops that game.
                                                GameTeamsContainer g = GameTeamsContainer.create(teams, os);
                                                // The TV stream may be absent; the adapter then
                                                // binds a null channel.
                                                ChannelBroadcastContainer s = tvData.getNextTvStream(os);

                                                return new GameTeamsBroadcastContainer(g, s);
                                            })
                                            .filter(c -> c.getGameTeamsContainer() != null)
                                            .collect(Collectors.toSet())));
                });
    }

    private CompletableFuture<List<NewsItem>> loadNews() {
        // Collects the loaded news into a List in stream order.
        return teamNewsLoader.getLatestNews(team)
                .thenApply(newsList -> StreamSupport.stream(newsList).collect(Collectors.toList()));
    }

    private CompletableFuture<Map<SoccerCompetition, ? extends Collection<SoccerCompetitionTeam>>> loadTableData() {
        // get all competitions
        return competitionsLoader.getAppCompetitions()
                // collect matching competition teams
                .thenCompose(competitions -> Futures.parallelBatch(competitions, c -> teamsLoader.getCompetitionTeams(c)
                        .thenApply(t -> Maps.of(c, t))))
                .thenApply(collection -> StreamSupport.stream(collection)
                        .filter(maps -> StreamSupport.stream(maps.values())
                                .flatMap(StreamSupport::stream)
                                .filter(t -> t.getTeamId().equals(team.getId()))
                                .findFirst()
                                .isPresent())
                        .reduce(new HashMap<>(), (a, b) -> {
                            a.putAll(b);
                            return a;
                        }));
    }
}
