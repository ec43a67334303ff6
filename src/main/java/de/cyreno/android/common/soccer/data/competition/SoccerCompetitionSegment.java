/*
 * Names a competition segment by the id passed in and gives it a lifetime of
 * DateUtils.HOUR_IN_MILLIS. That value is 3,600,000, which fits in an int, so the cast keeps it
 * intact.
 */
package de.cyreno.android.common.soccer.data.competition;

import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import de.cyreno.android.common.data.segmented.SegmentInfo;

class SoccerCompetitionSegment implements SegmentInfo {

    private final String segmentId;

    SoccerCompetitionSegment(String segmentId) {
        this.segmentId = segmentId;
    }

    @Override
    @NonNull
    public String getSegmentId() {
        return segmentId;
    }

    @Override
    public int getSegmentTTL() {
        return (int) DateUtils.HOUR_IN_MILLIS;
    }
}
