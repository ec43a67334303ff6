/*
 * Loads and caches the data a soccer game's overview screen shows: the competition's teams, the
 * competition itself, the game's TV streams, its news and its check-in team, each as a future
 * derived from the game in gameData. A subclass assigns the loaders and gameData and then calls
 * setupLoaders. setupLoaders links the TV data loader to the channel and broadcast loaders and
 * wraps each load method in a LazyReference. The teams, competition and epgData fields double as
 * caches: once one is set, its load method returns a completed future instead of fetching again.
 */
package de.cyreno.android.common.soccer.detail;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.NewsItem;
import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.common.epg.data.BroadcastsLoader;
import de.cyreno.android.common.epg.data.ChannelBroadcastContainer;
import de.cyreno.android.common.epg.data.ChannelsLoader;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.helper.LazyReference;
import de.cyreno.android.common.soccer.checkin.SoccerCheckinManager;
import de.cyreno.android.common.soccer.data.TvDataLoader;
import de.cyreno.android.common.soccer.data.competition.CompetitionsLoader;
import de.cyreno.android.common.soccer.data.game.GamesLoader;
import de.cyreno.android.common.soccer.data.team.GameTeamsContainer;
import de.cyreno.android.common.soccer.data.team.TeamsLoader;
import de.cyreno.android.common.soccer.news.GameNewsLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import java8.util.concurrent.CompletableFuture;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

abstract class OverviewFragmentData extends Fragment {

	@NonNull
	GameTeamsContainer gameData;
	/**
	 * Set by loadTeams from the first result; while it is non-null, loadTeams skips the loader.
	 */
	ArrayList<SoccerCompetitionTeam> teams;
	ArrayList<ChannelBroadcastContainer> epgData;
	SoccerCompetition competition;
	Broadcast broadcast;
	Channel channel;

	GamesLoader gamesLoader;
	TeamsLoader teamsLoader;
	CompetitionsLoader competitionsLoader;
	ChannelsLoader channelsLoader;
	BroadcastsLoader broadcastsLoader;
	TvDataLoader tvDataLoader;
	GameNewsLoader gameNewsLoader;
	SoccerCheckinManager checkinManager;


	LazyReference<CompletableFuture<? extends Collection<SoccerCompetitionTeam>>> teamsFuture;
	LazyReference<CompletableFuture<Collection<ChannelBroadcastContainer>>> tvDataFuture;
	LazyReference<CompletableFuture<SoccerCompetition>> competitionFuture;
	LazyReference<CompletableFuture<Integer>> checkinFuture;
	LazyReference<CompletableFuture<List<NewsItem>>> newsFuture;

	/**
	 * Must run after every loader field and gameData are assigned and before onDestroy, which
	 * reads four of these references. The adapters are set before tvDataFuture exists so that a TV
	 * load can resolve channels and broadcasts.
	 */
	protected void setupLoaders() {
		tvDataLoader.setChannelAdapter(channelsLoader::getChannel);
		tvDataLoader.setBroadcastAdapter(broadcastsLoader::getSingleBroadcast);
		teamsFuture = new LazyReference<>(this::loadTeams);
		competitionFuture = new LazyReference<>(this::loadCompetition);
		tvDataFuture = new LazyReference<>(this::loadTvData);
		checkinFuture = new LazyReference<>(this::loadCheckinData);
		newsFuture = new LazyReference<>(this::loadNews);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Futures.cancel(teamsFuture.get(), competitionFuture.get(), tvDataFuture.get(), checkinFuture.get());
	}

	private CompletableFuture<? extends Collection<SoccerCompetitionTeam>> loadTeams() {
		if (teams != null) {
			return CompletableFuture.completedFuture(teams);
		}

		// The result is copied into a new ArrayList and kept in teams, so later calls reuse it.
		return teamsLoader.getCompetitionTeams(gameData.getGame().getCompetition()).thenApply(
				Futures.sideEffect(list -> teams = new ArrayList<>(list))
		);
	}

	private CompletableFuture<SoccerCompetition> loadCompetition() {
		if (competition != null) {
			return CompletableFuture.completedFuture(competition);
		}

		// Matches the game's competition string against each competition id turned into a string,
		// so id 42 matches "42". With no match the result is null; storing null leaves the cache
		// check above unmet, so the next call fetches again.
		return competitionsLoader.getCompetitions()
				.thenApply(list -> StreamSupport.stream(list)
						.filter(c -> gameData.getGame().getCompetition().equals(String.valueOf(c.getId())))
						.findFirst()
						.orElse(null)
				).thenApply(Futures.sideEffect(c -> competition = c));
	}

	private CompletableFuture<Collection<ChannelBroadcastContainer>> loadTvData() {
		if (epgData != null) {
			return CompletableFuture.completedFuture(epgData);
		}

		// Loads TV data for this single game, then keeps only this game's streams, copied into
		// epgData, which also serves as the cache.
		return tvDataLoader.loadTvData(Collections.singleton(gameData.getGame()))
				.thenApply(tvData -> epgData = new ArrayList<>(tvData.getTvStreams(gameData.getGame())));
	}


	private CompletableFuture<List<NewsItem>> loadNews() {
		// Unlike teams and competition, news and check-in results are not kept in fields; the
		// stream step collects the news into a List.
		return gameNewsLoader.getLatestNews(gameData.getGame())
				.thenApply(newsItems -> StreamSupport.stream(newsItems)
						.collect(Collectors.toList())
				);
	}

	private CompletableFuture<Integer> loadCheckinData() {
		return checkinManager.getCheckinTeam(gameData.getGame());
	}

}
