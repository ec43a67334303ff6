package de.cyreno.android.common.soccer.data;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.soccer.data.game.GamesLoader;
import de.cyreno.android.common.soccer.data.team.TeamsLoader;

import java.util.Collection;
import java.util.List;

import java8.util.concurrent.CompletableFuture;
import java8.util.function.Functions;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.joda.time.DateTime;

/**
 * Loads the data of a game stream over several competitions: their teams, their games month by
 * month and, inherited, the TV data of a month.
 */
public class GameStreamDataLoader extends TvDataLoader {

    TeamsLoader teamsLoader;
    GamesLoader gamesLoader;

    /**
     * Teams of all competitions, keyed by their id; a team in several competitions is kept once.
     */
    @NonNull
    public CompletableFuture<GameStreamData> loadTeamData(@NonNull Collection<SoccerCompetition> competitions) {
        // The identity thenApply only widens the element type to Collection so parallelBatch can
        // combine the results.
        return Futures.parallelBatch(competitions, c -> teamsLoader.getCompetitionTeams(c).<Collection<SoccerCompetitionTeam>>thenApply(teams -> teams))
                .thenApply(teams -> new GameStreamData(competitions, StreamSupport.stream(teams)
                        .flatMap(StreamSupport::stream)
                        .collect(Collectors.toMap(SoccerCompetitionTeam::getId, Functions.identity(), (team, other) -> team))));
    }

    @NonNull
    public CompletableFuture<List<SoccerGame>> loadGames(@NonNull GameStreamData data, @NonNull DateTime month) {
        // Games from all competitions in one flat list; a game returned by two competitions
        // appears twice.
        return Futures.parallelBatch(data.getCompetitions(), c -> gamesLoader.getGames(c, month).<Collection<SoccerGame>>thenApply(games -> games))
                .thenApply(games -> StreamSupport.stream(games).flatMap(StreamSupport::stream).collect(Collectors.toList()));
    }
}
