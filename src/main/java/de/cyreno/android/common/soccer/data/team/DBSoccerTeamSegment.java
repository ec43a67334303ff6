/*
 * ORMLite row for table soccerTeamSegment that records one team segment's id and an updatedAt
 * value. DBTeamsStore creates it, and the segmented store reads both values back through
 * DBSegmentModel.
 */
package de.cyreno.android.common.soccer.data.team;

import androidx.annotation.NonNull;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import de.cyreno.android.common.data.segmented.DBSegmentModel;

@DatabaseTable(tableName = "soccerTeamSegment")
public class DBSoccerTeamSegment implements DBSegmentModel {
    @DatabaseField(id = true, index = true)
    public String id;

    @DatabaseField
    public long updatedAt;

    public DBSoccerTeamSegment() {
    }

    public DBSoccerTeamSegment(String id, long updatedAt) {
        this.id = id;
        this.updatedAt = updatedAt;
    }

    @NonNull
    @Override
    public String getSegmentId() {
        return id;
    }

    @Override
    public long getUpdatedAt() {
        return updatedAt;
    }
}
