/*
 * Identifies one month of one competition's games by an id of the form "competitionId:year-month".
 * For example, competition "12" and a DateTime in March give "12:<year>-03". Every segment reports
 * a lifetime of one hour.
 */
package de.cyreno.android.common.soccer.data.game;

import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import de.cyreno.android.common.data.segmented.SegmentInfo;

import java.util.Locale;

import org.joda.time.DateTime;

class SoccerGameSegment implements SegmentInfo {

    private final String segmentId;
    private final String competitionId;
    private final String month;

    /**
     * Formats the month with the same "YYYY-MM" pattern the constructor uses, so ids built from a
     * bare DateTime and ids held by a segment always agree.
     */
    static String createSegmentId(@NonNull String competitionId, @NonNull DateTime month) {
        return createSegmentId(competitionId, month.toString("YYYY-MM"));
    }

    static String createSegmentId(@NonNull String competitionId, @NonNull String month) {
        return String.format(Locale.ENGLISH, "%s:%s", competitionId, month);
    }

    SoccerGameSegment(@NonNull String competitionId, @NonNull DateTime month) {
        this.competitionId = competitionId;
        this.month = month.toString("YYYY-MM");
        // The month text is formatted once and reused, so getMonth and the segment id always carry
        // identical text.
        this.segmentId = createSegmentId(competitionId, this.month);
    }

    @Override
    @NonNull
    public String getSegmentId() {
        return segmentId;
    }

    String getCompetitionId() {
        return competitionId;
    }

    String getMonth() {
        return month;
    }

    @Override
    public int getSegmentTTL() {
        // HOUR_IN_MILLIS is 3,600,000, which fits in an int.
        return (int) DateUtils.HOUR_IN_MILLIS;
    }
}
