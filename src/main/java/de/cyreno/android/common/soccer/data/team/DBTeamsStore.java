/*
 * Database layer for competition teams. It plugs DBSoccerTeam and DBSoccerTeamSegment into
 * DBSegmentedDataStore, supplies conversions in both directions between SoccerCompetitionTeam and
 * DBSoccerTeam, and hands the wrapped store to the superclass.
 */
package de.cyreno.android.common.soccer.data.team;

import android.content.Context;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.common.data.segmented.DBSegmentedDataStore;
import de.cyreno.android.common.data.segmented.SegmentedDataStore;

class DBTeamsStore extends DBSegmentedDataStore<SoccerCompetitionTeam, SoccerTeamSegment, SoccerTeamItemInfo, DBSoccerTeamSegment, DBSoccerTeam> {
    public DBTeamsStore(@NonNull SegmentedDataStore<SoccerCompetitionTeam, SoccerTeamSegment, SoccerTeamItemInfo> store,
                        @NonNull Context context) {
        super(store, context, DBSoccerTeamSegment.class, DBSoccerTeam.class);
    }

    @Override
    protected SoccerCompetitionTeam dbModelToDataModel(DBSoccerTeam dbModel) {
        return dbModel.toSoccerTeam();
    }

    @Override
    protected DBSoccerTeam dataModelToDBModel(SoccerCompetitionTeam dataModel, DBSoccerTeamSegment segmentModel) {
        return new DBSoccerTeam(dataModel, segmentModel);
    }

    @Override
    protected DBSoccerTeamSegment createSegmentModel(SoccerTeamSegment segmentInfo, long updatedAt) {
        return new DBSoccerTeamSegment(segmentInfo.getSegmentId(), updatedAt);
    }

    @Override
    protected String getDataSegmentIdFieldName() {
        // Must match the column ORMLite creates for DBSoccerTeam.teamSegment, which is the field
        // name plus the _id suffix. Renaming that field requires changing this string.
        return "teamSegment_id";
    }
}
