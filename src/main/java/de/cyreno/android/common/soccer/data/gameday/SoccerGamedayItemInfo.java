/*
 * Places each game in the segment built from its competition and gameday. It uses the same
 * createSegmentId as SoccerGamedaySegment, so the ids match, e.g. "12:5". Each item is keyed by
 * its decimal id.
 */
package de.cyreno.android.common.soccer.data.gameday;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.data.segmented.ItemInfo;

class SoccerGamedayItemInfo implements ItemInfo<SoccerGame> {

    @Override
    @NonNull
    public String getSegmentId(SoccerGame model) {
        return SoccerGamedaySegment.createSegmentId(model.getCompetition(), model.getGameday());
    }

    @Override
    @NonNull
    public String getItemId(SoccerGame model) {
        return String.valueOf(model.getId());
    }
}
