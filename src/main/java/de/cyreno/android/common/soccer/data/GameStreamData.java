/*
 * Holds the state of a month-paged game list: the competitions and team lookup given at
 * construction, a growing list of loaded games, the span of months loaded so far, and the overall
 * span the competitions cover. Callers add each newly loaded month through addGames, which widens
 * the loaded span. When live updates arrive, updateGames replaces games in place. The getters hand
 * out the live fields themselves, not copies.
 */
package de.cyreno.android.common.soccer.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import java8.util.Lists;
import java8.util.Maps;
import java8.util.function.Functions;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.joda.time.DateTime;
import org.joda.time.Interval;

public class GameStreamData {
    private final Collection<SoccerCompetition> competitions;
    private final Map<String, SoccerCompetitionTeam> teamMap;
    private final List<SoccerGame> games;

    /**
     * Null until the first addGames call; afterwards it runs from the earliest to the latest
     * dateTime passed in, so with one month loaded it has zero length.
     */
    private Interval gameDataInterval;
    private final Interval competitionInterval;

    public GameStreamData(Collection<SoccerCompetition> competitions, Map<String, SoccerCompetitionTeam> teamMap) {
        this.competitions = competitions;
        this.teamMap = teamMap;
        this.games = new ArrayList<>();

        this.gameDataInterval = null;
        // Each competition's span runs from the first of its earliest game's month to the first of
        // the month after its latest game. The spans are then merged into one from the earliest
        // start to the latest end, which also covers any gaps between them. Games from day 12 of
        // month 8 to day 18 of month 5 of the next year yield the first of month 8 to the first of
        // month 6; Joda intervals exclude their end, so month 6 lies outside. With no competitions
        // the result is a (near) empty interval at the current time.
        this.competitionInterval = StreamSupport.stream(competitions)
                .map(c -> new Interval(
                        c.getEarliestGameAt().withTimeAtStartOfDay().withDayOfMonth(1),
                        c.getLatestGameAt().withTimeAtStartOfDay().withDayOfMonth(1).plusMonths(1)))
                .reduce((interval, interval2) -> new Interval(
                        interval.getStart().isBefore(interval2.getStart()) ? interval.getStart() : interval2.getStart(),
                        interval.getEnd().isAfter(interval2.getEnd()) ? interval.getEnd() : interval2.getEnd()))
                .orElseGet(() -> new Interval(DateTime.now(), DateTime.now()));
    }

    public void addGames(Collection<SoccerGame> games, DateTime dateTime) {
        // Games are appended without checking for ids already present, so adding the same month
        // twice duplicates its games.
        this.games.addAll(games);

        if (gameDataInterval == null) {
            gameDataInterval = new Interval(dateTime, dateTime);
        } else {
            // Only the end points move, so the interval records no gaps, and a dateTime already
            // inside it changes nothing.
            if (dateTime.isBefore(gameDataInterval.getStart())) {
                gameDataInterval = gameDataInterval.withStart(dateTime);
            } else if (dateTime.isAfter(gameDataInterval.getEnd())) {
                gameDataInterval = gameDataInterval.withEnd(dateTime);
            }
        }
    }

    public void updateGames(Collection<SoccerGame> updates) {
        // Collectors.toMap throws IllegalStateException if two updates share an id. Each stored
        // game whose id appears in the updates is replaced by that update at the same position,
        // and updates for ids not in the list are ignored.
        Map<Long, SoccerGame> updatesMap = StreamSupport.stream(updates)
                .collect(Collectors.toMap(SoccerGame::getId, Functions.identity()));
        Lists.replaceAll(games, game -> Maps.getOrDefault(updatesMap, game.getId(), game));
    }

    @NonNull public Interval getCompetitionInterval() {
        return competitionInterval;
    }

    @NonNull public Collection<SoccerCompetition> getCompetitions() {
        return competitions;
    }

    @NonNull public List<SoccerGame> getGames() {
        return games;
    }

    @NonNull public Map<String, SoccerCompetitionTeam> getTeamMap() {
        return teamMap;
    }

    @Nullable public Interval getGameDataInterval() {
        return gameDataInterval;
    }
}
