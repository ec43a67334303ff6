/*
 * Pairs a show with an optional broadcast, keeping the broadcast only when it belongs to that
 * show.
 */
package de.cyreno.android.common.epg.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Show;

public class ShowBroadcastContainer {
    /**
     * A broadcast whose show id differs from show.getId(), or a null broadcast, becomes null, so
     * getBroadcast returns either null or a broadcast of this show. The show's id must not be
     * null, since equals is called on it.
     */
    public static @NonNull ShowBroadcastContainer create(@NonNull final Show show, @Nullable final Broadcast broadcast) {
        if (broadcast != null && show.getId().equals(broadcast.getShowId())) {
            return new ShowBroadcastContainer(show, broadcast);
        }
        else {
            return new ShowBroadcastContainer(show, null);
        }
    }

    @NonNull
    private final Show show;
    @Nullable
    private final Broadcast broadcast;

    private ShowBroadcastContainer(@NonNull final Show show, @Nullable final Broadcast broadcast) {
        this.show = show;
        this.broadcast = broadcast;
    }

    @NonNull
    public Show getShow() {
        return show;
    }

    @Nullable
    public Broadcast getBroadcast() {
        return broadcast;
    }
}
