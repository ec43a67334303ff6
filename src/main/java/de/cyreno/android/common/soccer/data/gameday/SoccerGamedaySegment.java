/*
 * Identifies one gameday of one competition by an id of the form "competitionId:gameday". For
 * example, "12:5" is gameday 5 and "12:-1" is the unfiltered request. Every segment reports a
 * lifetime of one hour.
 */
package de.cyreno.android.common.soccer.data.gameday;

import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import de.cyreno.android.common.data.segmented.SegmentInfo;

import java.util.Locale;

public class SoccerGamedaySegment implements SegmentInfo {

    private final String segmentId;
    private final String competitionId;
    private final int gameday;

    static String createSegmentId(@NonNull String competitionId, int gameday) {
        // Locale.ENGLISH stops %d from using locale-specific digits, so ids built on devices with
        // different locales still match.
        return String.format(Locale.ENGLISH, "%s:%d", competitionId, gameday);
    }

    SoccerGamedaySegment(@NonNull String competitionId, int gameday) {
        this.competitionId = competitionId;
        this.gameday = gameday;
        this.segmentId = createSegmentId(competitionId, gameday);
    }

    @Override
    @NonNull
    public String getSegmentId() {
        return segmentId;
    }

    String getCompetitionId() {
        return competitionId;
    }

    public int getGameday() {
        return gameday;
    }

    @Override
    public int getSegmentTTL() {
        // HOUR_IN_MILLIS is 3,600,000, which fits in an int.
        return (int) DateUtils.HOUR_IN_MILLIS;
    }
}
