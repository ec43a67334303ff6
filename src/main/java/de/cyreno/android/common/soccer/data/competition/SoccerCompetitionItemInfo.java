/*
 * Maps every competition to the one "__all__" segment that CompetitionsLoader queries. Each
 * competition is keyed by its numeric id as a decimal string, so id 7 gives "7".
 */
package de.cyreno.android.common.soccer.data.competition;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.common.data.segmented.ItemInfo;

class SoccerCompetitionItemInfo implements ItemInfo<SoccerCompetition> {

    private final String segmentId;

    public SoccerCompetitionItemInfo() {
        this.segmentId = "__all__";
    }

    @Override
    @NonNull
    public String getSegmentId(SoccerCompetition model) {
        return segmentId;
    }

    @Override
    @NonNull
    public String getItemId(SoccerCompetition model) {
        return String.valueOf(model.getId());
    }
}
