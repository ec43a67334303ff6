/*
 * Builds reminder entries for the user's current push subscriptions. getPushReminders groups the
 * subscriptions by target type and loads team, game and top-news reminders at the same time. The
 * results are joined in that order, and subscriptions of any other type are ignored. Teams and
 * games are resolved through the loaders, and failed lookups are dropped instead of failing the
 * whole result.
 */
package de.cyreno.android.common.soccer.push;

import de.cyreno.android.api.models.PushSubscription;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.push.PushSubscriptionManager;
import de.cyreno.android.common.reminder.CommonReminder;
import de.cyreno.android.common.soccer.data.game.GamesLoader;
import de.cyreno.android.common.soccer.data.team.GameTeamsContainer;
import de.cyreno.android.common.soccer.data.team.TeamsLoader;
import de.cyreno.android.common.soccer.push.game.SoccerGamePushReminder;
import de.cyreno.android.common.soccer.push.news.SoccerTopNewsPushReminder;
import de.cyreno.android.common.soccer.push.team.SoccerTeamPushReminder;

import java.util.Collection;
import java.util.Collections;

import java8.util.Maps;
import java8.util.Objects;
import java8.util.concurrent.CompletableFuture;
import java8.util.function.Functions;
import java8.util.stream.Collectors;
import java8.util.stream.RefStreams;
import java8.util.stream.Stream;
import java8.util.stream.StreamSupport;

public class SoccerPushReminderLoader
{

	PushSubscriptionManager pushSubscriptionManager;

	TeamsLoader teamsLoader;

	GamesLoader gamesLoader;

	public CompletableFuture<Stream<CommonReminder>> getPushReminders()
	{
		return this.pushSubscriptionManager.getCurrentSubscriptions()
				.thenApply(subscriptions -> StreamSupport.stream(subscriptions).collect(Collectors.groupingBy(PushSubscription::getTargetType)))
				.thenCompose(groups -> {
					CompletableFuture<Stream<CommonReminder>> teams = this.loadTeamReminders(Maps.getOrDefault(groups, "football_team", Collections.emptyList()));
					CompletableFuture<Stream<CommonReminder>> games = this.loadGameReminders(Maps.getOrDefault(groups, "football_game", Collections.emptyList()));
					CompletableFuture<Stream<CommonReminder>> news  = this.loadNewsReminders(Maps.getOrDefault(groups, "football_newsitem", Collections.emptyList()));
					// Joins the streams in a fixed order: teams, then games, then news.
					return teams.thenCombine(games, RefStreams::concat).thenCombine(news, RefStreams::concat);
				});
	}

	private CompletableFuture<Stream<CommonReminder>> loadTeamReminders(Collection<PushSubscription> subs)
	{
		// An empty group completes at once with an empty stream, without calling the loader.
		if (subs.isEmpty()) {
			return CompletableFuture.completedFuture(RefStreams.empty());
		}

		// failed lookups yield null and are skipped
		return Futures.parallelBatch(StreamSupport.stream(subs).map(PushSubscription::getTargetId), id -> teamsLoader.getTeam(id).exceptionally(e -> null))
				.thenApply(teams -> StreamSupport.stream(teams)
						.filter(Objects::nonNull)
						.map(SoccerTeamPushReminder::new)
				);
	}

	private CompletableFuture<Stream<CommonReminder>> loadGameReminders(Collection<PushSubscription> subs)
	{
		if (subs.isEmpty()) {
			return CompletableFuture.completedFuture(RefStreams.empty());
		}

		// failed lookups yield null and are skipped
		return Futures.parallelBatch(StreamSupport.stream(subs).map(PushSubscription::getTargetId), id -> gamesLoader.getGame(id).exceptionally(e -> null))
				.thenCompose(games -> {
					// Collects both team ids of every game, deduplicated, so a team in several
					// games is fetched once: games with teams 5 and 7, and 7 and 9, fetch 5, 7 and
					// 9.
					Stream<String> ids = StreamSupport.stream(games)
							.filter(Objects::nonNull)
							.map(g -> RefStreams.of(String.valueOf(g.getTeamAId()), String.valueOf(g.getTeamBId())))
							.flatMap(Functions.identity())
							.distinct();

					// Each game is then paired with its loaded teams through
					// GameTeamsContainer.create; games for which create returns null get no
					// reminder.
					return Futures.parallelBatch(ids, id -> teamsLoader.getCompetitionTeam(id).exceptionally(e -> null))
							.thenApply(teams -> StreamSupport.stream(games)
									.map(g -> GameTeamsContainer.create(StreamSupport.stream(teams).filter(Objects::nonNull).collect(Collectors.toList()), g))
									.filter(Objects::nonNull)
									.map(g -> new SoccerGamePushReminder(g.getGame(), g.getTeamA(), g.getTeamB()))
							);
				});
	}

	private CompletableFuture<Stream<CommonReminder>> loadNewsReminders(Collection<PushSubscription> subs)
	{
		if (subs.isEmpty()) {
			return CompletableFuture.completedFuture(RefStreams.empty());
		}

		// Any number of news subscriptions yields exactly one top-news reminder.
		return CompletableFuture.completedFuture(RefStreams.of(new SoccerTopNewsPushReminder()));
	}

}
