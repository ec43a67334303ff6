package de.cyreno.android.common.soccer.schedule;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.api.models.SoccerTeam;
import de.cyreno.android.common.soccer.push.SoccerPushLiveData;

import java.util.Collection;

import java8.util.stream.Stream;

/**
 * The schedule of one team; without a team it shows all games.
 */
class SoccerTeamScheduleAdapter extends SoccerScheduleAdapter {

	@Nullable
	private final SoccerTeam team;

	SoccerTeamScheduleAdapter(@Nullable SoccerTeam team, @NonNull LifecycleOwner lifecycleOwner, @NonNull SoccerPushLiveData liveData) {
		super(lifecycleOwner, liveData);
		this.team = team;
	}

	@Override
	protected Stream<SoccerGame> createGameStream(Collection<SoccerGame> games) {
		Stream<SoccerGame> stream = super.createGameStream(games);
		// A game matches if either side is the team.
		return team == null ? stream : stream.filter(g -> isTeam(g.getTeamAId()) || isTeam(g.getTeamBId()));
	}

	/**
	 * A SoccerTeam carries the team id; games name their competition teams, whose team id is
	 * compared when the team is known.
	 */
	private boolean isTeam(int competitionTeamId) {
		String id = String.valueOf(competitionTeamId);
		SoccerCompetitionTeam competitionTeam = teamMap.get(id);
		// A competition team missing from teamMap is compared by its own id as text.
		return team.getId().equals(competitionTeam != null ? competitionTeam.getTeamId() : id);
	}
}
