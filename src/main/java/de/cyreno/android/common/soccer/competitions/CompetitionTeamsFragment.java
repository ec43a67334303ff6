/*
 * Base fragment that loads a competition and its teams, then keeps the teams up to date.
 * doLoadData uses the competition it was given, or looks one up by competitionId, then fetches the
 * teams and subscribes to updates. onTeamsUpdated merges incoming teams into the list and redraws
 * through displayData. The subscription lives from onStart to onStop, and onResume or becoming
 * visible asks the updater for fresh data.
 */
package de.cyreno.android.common.soccer.competitions;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.common.data.updater.Subscription;
import de.cyreno.android.common.soccer.data.competition.CompetitionsLoader;
import de.cyreno.android.common.soccer.data.team.TeamsLoader;
import de.cyreno.android.common.soccer.data.updater.TeamsUpdater;
import de.cyreno.android.common.ui.fragments.RecyclerViewFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import java8.util.Lists;
import java8.util.Maps;
import java8.util.Optional;
import java8.util.concurrent.CompletableFuture;
import java8.util.function.Functions;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

abstract class CompetitionTeamsFragment extends RecyclerViewFragment {
	SoccerCompetition competition;

	int competitionId;

	CompetitionsLoader competitionsLoader;
	TeamsLoader teamsLoader;
	TeamsUpdater teamsUpdater;

	private Subscription teamsUpdateSubscription;

	protected Collection<SoccerCompetitionTeam> teams;

	@Override
	@NonNull
	public CompletableFuture<?> doLoadData() {
		CompletableFuture<SoccerCompetition> loadCompetition;
		// With a competition already set there is no lookup; otherwise competitionId must match a
		// loaded competition.
		if (competition != null) {
			loadCompetition = CompletableFuture.completedFuture(competition);
		} else {
			loadCompetition = competitionsLoader.getCompetitions()
					.thenApply(competitions -> StreamSupport.stream(competitions)
							.filter(c -> c.getId() == competitionId)
							.findFirst()
							.orElse(null))
					.thenApply(competition -> {
						if (competition == null) {
							// Throwing inside thenApply completes the returned future
							// exceptionally rather than throwing to the caller.
							throw new IllegalArgumentException("unknown competition with id " + competitionId);
						}

						this.competition = competition;

						return this.competition;
					});
		}

		return loadCompetition.thenCompose(teamsLoader::getCompetitionTeams)
				.thenAccept(teams -> {
					// Keeps competitionId matching the competition whose teams were just stored.
					competitionId = competition.getId();
					this.teams = teams;
					subscribeForUpdates();
				});
	}

	@Override
	public boolean isDataAvailable() {
		return teams != null;
	}

	@Override
	public boolean isDataOutdated() {
		return false;
	}

	@Override
	@NonNull
	public CompletableFuture<?> doUpdateData() {
		return doLoadData();
	}

	@Override
	public void onStart() {
		super.onStart();
		subscribeForUpdates();
	}

	@Override
	public void onResume() {
		super.onResume();
		teamsUpdater.triggerUpdate();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			teamsUpdater.triggerUpdate();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		cancelUpdateSubscription();
	}

	private void subscribeForUpdates() {
		cancelUpdateSubscription();
		// The old subscription is cancelled first so only one stays active. Nothing subscribes
		// until teams are loaded, so an onStart before the first load relies on doLoadData to
		// subscribe.
		Optional.ofNullable(teams).ifPresent(ts -> teamsUpdateSubscription = teamsUpdater.subscribe(ts, this::onTeamsUpdated));
	}

	protected void onTeamsUpdated(Collection<SoccerCompetitionTeam> newTeams) {
		// merge old data with new data
		Map<String, SoccerCompetitionTeam> newTeamsById = StreamSupport.stream(newTeams)
				.collect(Collectors.toMap(SoccerCompetitionTeam::getId, Functions.identity()));
		List<SoccerCompetitionTeam> mergedTeams = new ArrayList<>(teams);
		// Example: old [A, B] and new {B'} give [A, B']. Incoming teams not already in the list
		// are dropped, and the order stays that of the old list.
		Lists.replaceAll(mergedTeams, t -> Maps.getOrDefault(newTeamsById, t.getId(), t));
		teams = mergedTeams;

		displayData();
	}

	private void cancelUpdateSubscription() {
		Optional.ofNullable(teamsUpdateSubscription).ifPresent(Subscription::cancel);
	}
}
