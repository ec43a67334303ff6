package de.cyreno.android.common.epg.data.db;

import androidx.annotation.NonNull;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.common.helper.Parcelables;

/**
 * ORMLite row for one broadcast; the broadcast itself is kept as its parcel bytes, which the
 * drop-all upgrade of the cache database keeps in step with the model.
 */
@DatabaseTable(tableName = "broadcasts")
public class DBBroadcast {

    /**
     * The broadcast's own id is the key, so there is at most one row per broadcast.
     */
    @DatabaseField(id = true, index = true)
    public String id;

    @DatabaseField(foreign = true, index = true)
    public DBBroadcastSegment broadcastSegment;

    /**
     * Only readable with the same Broadcast parcel layout that wrote it.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    public byte[] data;

    public DBBroadcast() {
        // needed by ormlite
    }

    public DBBroadcast(@NonNull Broadcast broadcast, DBBroadcastSegment segment) {
        this.id = broadcast.getId();
        this.broadcastSegment = segment;
        this.data = Parcelables.toByteArray(broadcast);
    }

    public Broadcast toBroadcast() {
        // data must come from the constructor above; other bytes will not decode as a broadcast.
        return Parcelables.toParcelable(data, Broadcast.CREATOR);
    }
}
