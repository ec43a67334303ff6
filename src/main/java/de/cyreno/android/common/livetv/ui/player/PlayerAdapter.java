package de.cyreno.android.common.livetv.ui.player;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.api.models.LiveStream;
import de.cyreno.android.common.livetv.ui.LiveStreamState;

import java.util.List;
import java.util.Set;

import java8.util.function.Consumer;

/**
 * A player that can render some of the stream types a channel offers.
 */
public interface PlayerAdapter {

    /**
     * @return the first of {@code types} this adapter renders, or null if none
     */
    @Nullable
    String canRenderStreamTypes(List<String> types);

    void createPlayerView(ViewGroup container, Context context);

    void destroyPlayerView();

    void playChannelStream(@NonNull LiveStream liveStream);

    void stopPlayback();

    /**
     * Null is accepted for the state listener.
     */
    void setLiveStreamStateListener(@Nullable Consumer<LiveStreamState> listener);

    /**
     * Null is accepted for the error listener.
     */
    void setErrorListener(@Nullable Consumer<Exception> listener);

    /**
     * Never null; with no subtitles the set is empty.
     */
    @NonNull
    Set<String> getAvailableSubtitles();

    @Nullable
    String getSelectedSubtitle();

    void setActiveSubtitle(@Nullable String lang);

    /**
     * Never null; with no audio tracks the set is empty.
     */
    @NonNull
    Set<String> getAvailableAudioTracks();

    @Nullable
    String getSelectedAudioTrack();

    void setActiveAudioTrack(@Nullable String lang);

    void setMaxBitrate(int bitrate);
}
