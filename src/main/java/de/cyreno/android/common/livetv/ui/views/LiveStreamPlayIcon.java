/*
 * LiveStreamBadge with a play icon whose time window comes from a broadcast's start and end times,
 * so it shows only while that broadcast runs on a channel with live TV.
 */
package de.cyreno.android.common.livetv.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.common.R;

/**
 * Play marker on a broadcast: shown like {@link LiveStreamBadge} while the broadcast runs.
 */
public class LiveStreamPlayIcon extends LiveStreamBadge {

    public LiveStreamPlayIcon(Context context) {
        super(context);
    }

    public LiveStreamPlayIcon(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getDefaultIcon() {
        return R.drawable.icon_play;
    }

    public void setBroadcast(@Nullable Broadcast broadcast) {
        if (broadcast == null) {
            // With both times cleared only the live TV and channel conditions remain, so without a
            // broadcast the icon shows whenever the channel offers live TV.
            setTimes(null, null);
        } else {
            setTimes(broadcast.getStarttime(), broadcast.getEndtime());
        }
    }
}
