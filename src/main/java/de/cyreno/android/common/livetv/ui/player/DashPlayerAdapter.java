/*
 * Handles the "dash" stream type by turning an API LiveStream into a player LiveStream of type
 * DASH carrying its stream URL and license server URL.
 */
package de.cyreno.android.common.livetv.ui.player;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.LiveStream;

/**
 * Plays "dash" streams with the {@link de.cyreno.android.player.CFDrmPlayer}.
 */
public class DashPlayerAdapter extends CFPlayerAdapter {

    public DashPlayerAdapter() {
        super("dash");
    }

    @Override
    public void playChannelStream(@NonNull LiveStream liveStream) {
        // Does nothing while the inherited player is null.
        if (player != null) {
            player.play(new de.cyreno.android.player.LiveStream(de.cyreno.android.player.LiveStream.Type.DASH,
                    liveStream.getLiveStreamUrl(), liveStream.getLicenseServerUrl()));
        }
    }
}
