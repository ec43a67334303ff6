/*
 * Tells the segmented stores where a team belongs: its competition value is the segment id and its
 * own id is the item id. This groups teams per competition, matching the competition-id segments
 * of SoccerTeamSegment.
 */
package de.cyreno.android.common.soccer.data.team;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.common.data.segmented.ItemInfo;

class SoccerTeamItemInfo implements ItemInfo<SoccerCompetitionTeam> {
    @NonNull
    @Override
    public String getSegmentId(SoccerCompetitionTeam soccerCompetitionTeam) {
        return soccerCompetitionTeam.getCompetition();
    }

    @NonNull
    @Override
    public String getItemId(SoccerCompetitionTeam soccerCompetitionTeam) {
        return soccerCompetitionTeam.getId();
    }
}
