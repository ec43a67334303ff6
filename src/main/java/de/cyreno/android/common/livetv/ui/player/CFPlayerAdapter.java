/*
 * Wraps a CFDrmPlayer behind the PlayerAdapter interface. createPlayerView adds a full-size
 * PlayerView without controls to the given container and builds a player bound to it.
 * destroyPlayerView unbinds, removes and releases both. Subtitle, audio track, bitrate and stop
 * calls reach the player only while it exists; otherwise they do nothing or return an empty set or
 * null. Player errors go to the error listener, and player states are translated to
 * LiveStreamState for the state listener; either listener can be set before or after the view is
 * created.
 */
package de.cyreno.android.common.livetv.ui.player;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import de.cyreno.android.common.R;
import de.cyreno.android.common.livetv.ui.LiveStreamState;
import de.cyreno.android.player.CFDrmPlayer;
import de.cyreno.android.player.PlayerState;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import java8.util.function.Consumer;

/**
 * Base implementation of a PlayerAdapter that works with the {@link CFDrmPlayer}
 */
abstract class CFPlayerAdapter implements PlayerAdapter {

    /**
     * The only stream type this adapter reports it can render, matched by equals in
     * canRenderStreamTypes.
     */
    private final String streamType;

    /**
     * Non-null only between createPlayerView and destroyPlayerView; every method that forwards to
     * the player checks this first.
     */
    @Nullable
    protected CFDrmPlayer player;
    private PlayerView playerView;
    private ViewGroup container;
    @Nullable
    private Consumer<Exception> errorListener;
    @Nullable
    private Consumer<LiveStreamState> stateListener;

    CFPlayerAdapter(String streamType) {
        this.streamType = streamType;
    }

    @Override
    public void createPlayerView(final ViewGroup container, Context context) {
        this.container = container;
        playerView = new PlayerView(context);
        playerView.setUseController(false);
        playerView.setUseArtwork(false);
        // FIT scales the video to fit inside the view while keeping its aspect ratio.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        container.addView(playerView, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));

        // The player's debug mode follows the R.bool.debug resource.
        player = new CFDrmPlayer(context, context.getResources().getBoolean(R.bool.debug));
        // Callbacks go through this adapter, so they read the listener fields at call time and
        // pick up listeners set later.
        player.setPlayerErrorListener(this::onPlayerError);
        player.setPlayerStateListener(this::onPlayerStateChanged);
        player.setPlayerView(playerView);
    }

    @Override
    public void destroyPlayerView() {
        // The null check makes a second call, or a call without createPlayerView, do nothing.
        if (player != null) {
            playerView.setPlayer(null);
            // Removes every child of the container, not only the player view.
            container.removeAllViews();
            player.release();
            player = null;
            playerView = null;
            container = null;
        }
    }

    @Nullable
    @Override
    public String canRenderStreamTypes(List<String> types) {
        // For example, with streamType "b" and types ["a", "b"], index is 1 and "b" is returned;
        // if "b" is absent the result is null.
        int index = types.indexOf(streamType);
        return index != -1 ? types.get(index) : null;
    }

    @Override
    public void stopPlayback() {
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void setLiveStreamStateListener(@Nullable Consumer<LiveStreamState> listener) {
        stateListener = listener;
    }

    @Override
    public void setErrorListener(@Nullable Consumer<Exception> listener) {
        errorListener = listener;
    }

    @NonNull
    @Override
    public Set<String> getAvailableSubtitles() {
        return player == null ? Collections.emptySet() : player.getAvailableSubtitles();
    }

    @Nullable
    @Override
    public String getSelectedSubtitle() {
        return player != null ? player.getSelectedSubtitle() : null;
    }

    @Override
    public void setActiveSubtitle(@Nullable String lang) {
        if (player != null) {
            player.setActiveSubtitle(lang);
        }
    }

    @NonNull
    @Override
    public Set<String> getAvailableAudioTracks() {
        return player != null ? player.getAvailableAudioTracks() : Collections.emptySet();
    }

    @Nullable
    @Override
    public String getSelectedAudioTrack() {
        return player != null ? player.getSelectedAudioTrack() : null;
    }

    @Override
    public void setActiveAudioTrack(@Nullable String lang) {
        if (player != null) {
            player.setActiveAudioTrack(lang);
        }
    }

    /**
     * The value, -1 or more, is handed unchanged to the player's bitrate limit.
     */
    @Override
    public void setMaxBitrate(@IntRange(from = -1) int bitrate) {
        if (player != null) {
            player.setBitrateLimit(bitrate);
        }
    }

    private void onPlayerError(Exception e) {
        if (errorListener != null) {
            errorListener.accept(e);
        }
    }

    private void onPlayerStateChanged(PlayerState state) {
        if (stateListener == null) {
            return;
        }
        LiveStreamState newState;
        switch (state) {
            case IDLE:
                newState = LiveStreamState.IDLE;
                break;

            case BUFFERING:
                newState = LiveStreamState.BUFFERING;
                break;

            case PLAYING:
                newState = LiveStreamState.PLAYING;
                break;

            case STOPPED:
                newState = LiveStreamState.STOPPED;
                break;

            // No state is sent for ERROR, so the state listener keeps whatever state it last
            // received.
            case ERROR:
                // ignore errors, will be covered by the other listener
                return;

            // Any other PlayerState value is reported as IDLE.
            default:
                newState = LiveStreamState.IDLE;
                break;
        }

        stateListener.accept(newState);
    }

}
