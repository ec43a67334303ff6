/*
 * Overrides the competition filter of SoccerScheduleDelegate to drop each competition that
 * soccerSettings marks as excluded; soccerSettings is set by SoccerHomeScheduleDelegate_.
 */
package de.cyreno.android.common.soccer.schedule;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.common.soccer.settings.SoccerSettings;

import java.util.Collection;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * The schedule of the soccer tab, without the competitions the user filtered out.
 */
class SoccerHomeScheduleDelegate
		extends SoccerScheduleDelegate {

	SoccerSettings soccerSettings;

	@Override
	protected Collection<SoccerCompetition> filterCompetitions(Collection<SoccerCompetition> competitions) {
		// Returns a new list in the input's order; an empty input gives an empty list.
		return StreamSupport.stream(competitions)
				.filter(c -> !soccerSettings.isExcludedCompetition(c))
				.collect(Collectors.toList());
	}
}
