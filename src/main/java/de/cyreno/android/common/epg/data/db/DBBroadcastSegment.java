/*
 * Maps one row of the "broadcastSegment" table to a segment id and the time its broadcasts were
 * last written. It serves both values to shared segment code through DBSegmentModel.
 */
package de.cyreno.android.common.epg.data.db;

import androidx.annotation.NonNull;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import de.cyreno.android.common.data.segmented.DBSegmentModel;

/**
 * One row per channel day; stores when that day's broadcasts were written.
 */
@DatabaseTable(tableName = "broadcastSegment")
public class DBBroadcastSegment implements DBSegmentModel {
    /**
     * Primary key. It is also the value getSegmentId returns.
     */
    @DatabaseField(id = true, index = true)
    public String id;

    @DatabaseField
    public long updatedAt;

    /**
     * ORMLite builds rows through this constructor and then fills the fields.
     */
    public DBBroadcastSegment() {
    }

    public DBBroadcastSegment(String id, long updatedAt) {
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
        // Whatever was stored. The unit is set by the caller of the second constructor.
        return updatedAt;
    }
}
