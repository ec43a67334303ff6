/*
 * Derives observable push-enabled flags for soccer games and teams from the shared subscription
 * LiveData. setupSubData must run after pushLiveData is set and before either query, because both
 * map over the derived id sets. Each query returns a new LiveData that updates whenever the
 * subscriptions change.
 */
package de.cyreno.android.common.soccer.push;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import de.cyreno.android.api.models.PushSubscription;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.push.PushLiveData;

import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class SoccerPushLiveData
{
	private LiveData<Set<String>> gameSubs;

	private LiveData<Set<String>> teamSubs;

	PushLiveData pushLiveData;

	/**
	 * Splits subscriptions by target type into two sets of target ids, one for games and one for
	 * teams.
	 */
	void setupSubData()
	{
		this.gameSubs = Transformations.map(
				pushLiveData,
				subscriptions -> StreamSupport.stream(subscriptions)
						.filter(subscription -> "football_game".equals(subscription.getTargetType()))
						.map(PushSubscription::getTargetId)
						.collect(Collectors.toSet())
		);
		this.teamSubs = Transformations.map(
				pushLiveData,
				subscriptions -> StreamSupport.stream(subscriptions)
						.filter(subscription -> "football_team".equals(subscription.getTargetType()))
						.map(PushSubscription::getTargetId)
						.collect(Collectors.toSet())
		);
	}

	public LiveData<Boolean> isGamePushEnabled(@NonNull SoccerGame game)
	{
		// The numeric game id is compared as a string, since target ids are stored as strings.
		return Transformations.map(this.gameSubs, data -> data.contains(String.valueOf(game.getId())));
	}

	public LiveData<Boolean> isTeamPushEnabled(@NonNull SoccerCompetitionTeam teamA, @NonNull SoccerCompetitionTeam teamB) {
		// True when either of the two teams has a subscription.
		return Transformations.map(this.teamSubs, data -> data.contains(teamA.getTeamId()) || data.contains(teamB.getTeamId()));

	}

}
