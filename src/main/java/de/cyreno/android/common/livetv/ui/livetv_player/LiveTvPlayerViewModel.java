/*
 * Holds the player screen's shared state as LiveData, so the player, the status fragment and the
 * session handler, each obtaining it through the activity, see the same values. Most setters use
 * postValue: they can be called from any thread, and observers see the change later on the main
 * thread. setPlayerTranslation uses setValue and so must be called on the main thread. The current
 * channel also feeds a forced-channel stream. That stream is combined with permission data and
 * then with the user's channel list, so a channel the user lacks can still appear first.
 */
package de.cyreno.android.common.livetv.ui.livetv_player;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.QualitySetting;
import de.cyreno.android.common.helper.LimitedConsumer;
import de.cyreno.android.common.helper.live_data.CombiningLiveData;
import de.cyreno.android.common.livetv.data.LiveTvChannels.LiveTvChannel;
import de.cyreno.android.common.livetv.data.LiveTvData;
import de.cyreno.android.common.livetv.data.LiveTvData_;
import de.cyreno.android.common.livetv.data.LiveTvQualitySettings_;
import de.cyreno.android.common.livetv.ui.LiveStreamState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import java8.util.function.Consumer;

public class LiveTvPlayerViewModel extends AndroidViewModel {

    @NonNull
    private final MutableLiveData<Channel> currentChannel = new MutableLiveData<>();

    @NonNull
    private final MutableLiveData<LiveStreamState> liveStreamState = new MutableLiveData<>();

    @NonNull
    private final MutableLiveData<Boolean> playerUiVisible = new MutableLiveData<>();

    @NonNull
    private final LiveTvData liveTvData;

    /**
     * Written with setValue, so only from the main thread.
     */
    @NonNull
    private final MutableLiveData<Integer> playerTranslation;

    /**
     * Fed only through forcedChannelConsumer.
     */
    @NonNull
    private final MutableLiveData<Channel> forcedChannel;

    /**
     * Wraps forcedChannel::postValue with the limit of 1 given to LimitedConsumer; each
     * setCurrentChannel call passes through it.
     */
    @NonNull
    private final Consumer<Channel> forcedChannelConsumer;

    /**
     * Either a LiveTvChannel carrying the channel's permission entry, or a NullLiveTvChannel
     * marker when the permission map has no entry for its id.
     */
    @NonNull
    private final LiveData<LiveTvChannel> forcedLiveTvChannel;

    public LiveTvPlayerViewModel(@NonNull final Application application) {
        super(application);

        liveTvData = LiveTvData_.getInstance_(application);
        playerTranslation = new MutableLiveData<>();

        this.forcedChannel = new MutableLiveData<>();
        this.forcedChannelConsumer = new LimitedConsumer<>(1, (Consumer<Channel>) forcedChannel::postValue);
        // Recomputed from the latest forced channel and permission map; e.g. a forced channel
        // whose id is missing from the map yields NullLiveTvChannel, which getLiveTvData ignores.
        this.forcedLiveTvChannel = new CombiningLiveData<>(forcedChannel, liveTvData.getPermissionData(), (channel, permissionMap) -> {
            if (permissionMap.containsKey(channel.getId())) {
                return new LiveTvChannel(channel, permissionMap.get(channel.getId()));
            }
            return new NullLiveTvChannel();
        });

        this.qualityConfig = LiveTvQualitySettings_.getInstance_(application);
    }


    /// Current Stream Settings

    private static final class NullLiveTvChannel extends LiveTvChannel {
        /**
         * Marker for a forced channel without a permission entry; it is recognised with
         * instanceof, not by its contents.
         */
        NullLiveTvChannel() {
            super(null, null);
        }
    }

    @NonNull
    LiveData<Channel> getCurrentChannel() {
        return this.currentChannel;
    }

    /**
     * Hands the channel to the forced-channel consumer before posting it as the current channel.
     */
    void setCurrentChannel(@NonNull Channel value) {
        this.forcedChannelConsumer.accept(value);
        this.currentChannel.postValue(value);
    }

    @NonNull
    LiveData<LiveStreamState> getLiveStreamState() {
        return this.liveStreamState;
    }

    void setLiveStreamState(@NonNull LiveStreamState value) {
        this.liveStreamState.postValue(value);
    }


    @NonNull
    LiveData<Collection<LiveTvChannel>> getLiveTvData() {
        // Each call builds a new combined LiveData from the user's channels and the forced
        // channel.
        return new CombiningLiveData<Collection<LiveTvChannel>, LiveTvChannel, Collection<LiveTvChannel>>(
                liveTvData.getUserData(),
                forcedLiveTvChannel,
                (left, right) -> {
                    if (right == null || right instanceof  NullLiveTvChannel) {
                        // Channel has no Data or no permission
                        return left;
                    }

                    // Relies on LiveTvChannel equality to decide whether the forced channel is
                    // already listed.
                    if (!left.contains(right)) {
                        // Forced channel is missing from the user's channels, put it first
                        List<LiveTvChannel> combined = new ArrayList<>(left);
                        // E.g. user list [A, B] with forced channel C gives [C, A, B]; a forced A
                        // leaves [A, B] as it is.
                        combined.add(0, right);
                        return combined;
                    }

                    return left;
                }
        ) {
                    @Override
                    protected boolean skipSetValue(Collection<LiveTvChannel> curValue, LiveTvChannel newValue) {
                        // Reports whether the combined collection is still null; the incoming
                        // forced-channel value is not looked at.
                        return curValue == null;
                    }
                };
    }

    @NonNull
    LiveData<Boolean> getPlayerUiVisible() {
        return this.playerUiVisible;
    }

    void setPlayerUiVisible(boolean value) {
        this.playerUiVisible.postValue(value);
    }

    @NonNull
    LiveData<Integer> getPlayerTranslation() {
        return this.playerTranslation;
    }

    void setPlayerTranslation(int value) {
        this.playerTranslation.setValue(value);
    }


    /// Subtitle & Audio-Track Settings
    @NonNull
    private final MutableLiveData<Set<String>> availableSubtitles = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<String> selectedSubtitle = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<String> preferredSubtitle = new MutableLiveData<>();

    @NonNull
    private final MutableLiveData<Set<String>> availableAudioTracks = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<String> selectedAudioTrack = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<String> preferredAudioTrack = new MutableLiveData<>();

    @NonNull
    LiveData<Set<String>> getAvailableSubtitles() {
        return this.availableSubtitles;
    }

    void setAvailableSubtitles(@NonNull Set<String> value) {
        // Posts only on a change, so observers are not notified again when the same set is
        // reported. The check compares against the last value set, so a post still pending is not
        // seen.
        if (!value.equals(this.availableSubtitles.getValue())) {
            this.availableSubtitles.postValue(value);
        }
    }

    @NonNull
    LiveData<String> getSelectedSubtitle() {
        return this.selectedSubtitle;
    }

    /**
     * Accepts null as well as a track name.
     */
    void setSelectedSubtitle(@Nullable String value) {
        this.selectedSubtitle.postValue(value);
    }

    @NonNull
    LiveData<String> getPreferredSubtitle() {
        return this.preferredSubtitle;
    }

    void setPreferredSubtitle(@Nullable String value) {
        this.preferredSubtitle.postValue(value);
    }

    @NonNull
    LiveData<Set<String>> getAvailableAudioTracks() {
        return this.availableAudioTracks;
    }

    void setAvailableAudioTracks(@NonNull Set<String> value) {
        // Same change check as setAvailableSubtitles, for audio tracks.
        if (!value.equals(this.availableAudioTracks.getValue())) {
            this.availableAudioTracks.postValue(value);
        }
    }

    @NonNull
    LiveData<String> getSelectedAudioTrack() {
        return this.selectedAudioTrack;
    }

    void setSelectedAudioTrack(@Nullable String value) {
        this.selectedAudioTrack.postValue(value);
    }

    @NonNull
    LiveData<String> getPreferredAudioTrack() {
        return this.preferredAudioTrack;
    }

    void setPreferredAudioTrack(@Nullable String value) {
        this.preferredAudioTrack.postValue(value);
    }


    /// Quality Settings

    @NonNull
    private final LiveData<? extends Collection<QualitySetting>> qualityConfig;

    /**
     * Written only by setBitrateLimit, through postValue.
     */
    @NonNull
    private final MutableLiveData<Integer> preferredMaxBitrate = new MutableLiveData<>();

    @NonNull
    LiveData<? extends Collection<QualitySetting>> getQualityConfig() {
        return this.qualityConfig;
    }

    @NonNull
    public LiveData<Integer> getPreferredMaxBitrate() {
        return this.preferredMaxBitrate;
    }

    /**
     * Posts to preferredMaxBitrate, which getPreferredMaxBitrate exposes.
     */
    void setBitrateLimit(int value) {
        this.preferredMaxBitrate.postValue(value);
    }
}
