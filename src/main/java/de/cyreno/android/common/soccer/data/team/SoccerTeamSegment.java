/*
 * Names one competition's team segment by its competition id and gives that segment a time to live
 * of one hour, expressed in milliseconds.
 */
package de.cyreno.android.common.soccer.data.team;

import androidx.annotation.NonNull;

import de.cyreno.android.common.data.segmented.SegmentInfo;

class SoccerTeamSegment implements SegmentInfo {
    private final String competitionId;

    public SoccerTeamSegment(@NonNull String competitionId) {
        this.competitionId = competitionId;
    }

    @NonNull
    @Override
    public String getSegmentId() {
        return competitionId;
    }

    @Override
    public int getSegmentTTL() {
        return 60 * 60 * 1000; //1h in Millis
    }
}
