/*
 * Plays a live stream through an ExoPlayer instance that each play call builds fresh, and offers
 * bitrate, audio and subtitle choice by language on top of it. play releases any earlier player,
 * creates a new track selector and data source factories, and asks the LiveStream for its DRM
 * session manager and media source. Player events go to a PlayerEventAdapter that forwards them to
 * the listeners set here. Track queries and setters work through the current selector and player,
 * so they return empty results or do nothing until play has built them. release tears the player
 * down and clears the view, selector and bitrate limit.
 */
package de.cyreno.android.player;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.Collections;
import java.util.Set;
import java.util.regex.Pattern;

import java8.util.Objects;
import java8.util.Optional;
import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.IntStreams;

public class CFDrmPlayer {
    /**
     * The event logger exists only when logging is enabled, and play and release attach or detach
     * it under the same flag.
     */
    public CFDrmPlayer(Context context, boolean enableLogging) {
        this.context = context;
        this.enableLogging = enableLogging;
        eventAdapter = new PlayerEventAdapter();
        eventLogger = enableLogging ? new EventLogger() : null;
    }

    /**
     * Calling play again replaces the player, releasing the previous one first, so at most one
     * player exists per instance.
     */
    public void play(LiveStream liveStream) {
        if (player != null) {
            player.release();
            player = null;
        }

        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        LoadControl loadControl = new DefaultLoadControl();
        String userAgent = Util.getUserAgent(context, context.getPackageName());
        // The manifest factory gets no bandwidth meter, so only downloads through the second
        // factory feed the shared bandwidth estimate.
        DefaultDataSourceFactory manifestDataSourceFactory = new DefaultDataSourceFactory(context, userAgent, null);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, userAgent, BANDWIDTH_METER);
        DefaultHttpDataSourceFactory drmHttpDataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, null);
        DrmSessionManager drmSessionManager;

        try {
            drmSessionManager = liveStream.getDrmSessionManager(drmHttpDataSourceFactory);
        } catch (UnsupportedDrmException ex) {
            // An unsupported DRM scheme is reported to the error listener and leaves player null,
            // so later calls act as if nothing is playing.
            eventAdapter.triggerPlayerError(ex);
            return;
        }

        player = new SimpleExoPlayer.Builder(context, new DefaultRenderersFactory(context)).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
        player.addListener(eventAdapter);
        player.addVideoListener(eventAdapter);
        MediaSource mediaSource = liveStream.getVideoSource(manifestDataSourceFactory, dataSourceFactory);
        // Reapplies the limit from an earlier play to the new selector, because the old selector
        // and its parameters were just discarded.
        if (maxBitrate > 0) {
            setBitrateLimit(maxBitrate);
        }
        if (enableLogging) {
            player.addListener(eventLogger);
        }

        player.setPlayWhenReady(true);
        player.prepare(mediaSource);
        // A view set before play is attached here; setPlayerView only stores the view, so a view
        // set later is not attached to the running player.
        if (playerView != null) {
            playerView.setPlayer(player);
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    public void setPlayerStateListener(PlayerStateListener playerStateListener) {
        eventAdapter.setPlayerStateListener(playerStateListener);
    }

    public void setPlayerErrorListener(PlayerErrorListener playerErrorListener) {
        eventAdapter.setPlayerErrorListener(playerErrorListener);
    }

    /**
     * Does nothing when no player exists. Otherwise the limit resets to 0, so the next play starts
     * without one, and the view must be set again.
     */
    public void release() {
        if (player != null) {
            player.removeListener(eventAdapter);
            player.release();
            if (enableLogging) {
                player.removeListener(eventLogger);
            }
            player.removeVideoListener(eventAdapter);
            player = null;
            playerView = null;
            trackSelector = null;
            maxBitrate = 0;
        }
    }

    public void setPlayerView(@Nullable PlayerView playerView) {
        this.playerView = playerView;
    }

    /**
     * The limit is applied and remembered only while a track selector exists, so a call before the
     * first play is dropped. An unlimited value stored as Integer.MAX_VALUE still passes the
     * maxBitrate > 0 check in play and is reapplied there.
     */
    public void setBitrateLimit(int bitratePerSecond) {
        // Zero or negative removes the limit; the selector treats Integer.MAX_VALUE as no maximum.
        if (bitratePerSecond <= 0) {
            bitratePerSecond = Integer.MAX_VALUE;
        }

        if (trackSelector != null) {
            DefaultTrackSelector.ParametersBuilder paramsBuilder = trackSelector.getParameters().buildUpon();
            paramsBuilder.setMaxVideoBitrate(bitratePerSecond);
            trackSelector.setParameters(paramsBuilder);
            maxBitrate = bitratePerSecond;
        }
    }

    @NonNull
    private Set<String> filterAvailableTracks(int tracktype, @NonNull Predicate<Format> formatFilter) {
        // Reads only the first renderer of the given type. With no selector, no mapped track info
        // yet, or no such renderer, the result is an empty set. Every format in every track group
        // of that renderer is checked, so two TTML tracks in de and two in en give {de, en}.
        return Optional.ofNullable(trackSelector)
                .map(MappingTrackSelector::getCurrentMappedTrackInfo)
                .flatMap(mappedTrackInfo ->
                        IntStreams.range(0, mappedTrackInfo.getRendererCount())
                                .filter(rendererIndex -> mappedTrackInfo.getRendererType(rendererIndex) == tracktype)
                                .mapToObj(mappedTrackInfo::getTrackGroups)
                                .findFirst())
                .map(trackGroups -> IntStreams.range(0, trackGroups.length)
                        .mapToObj(trackGroups::get)
                        .flatMap(trackGroup -> IntStreams.range(0, trackGroup.length)
                                .mapToObj(trackGroup::getFormat)
                                .filter(formatFilter)
                                .map(format -> format.language)
                                .filter(this::filterTrackLanguage)))
                .map(tracks -> tracks.collect(Collectors.toSet()))
                .orElse(Collections.emptySet());
    }

    @Nullable
    private String getSelectedTrack(@NonNull Predicate<Format> formatFilter) {
        // Walks the current selection of each renderer and skips renderers that have none. Returns
        // the language of the first selected format that passes both filters, or null when there
        // is no player or no match.
        return Optional.ofNullable(player)
                .map(SimpleExoPlayer::getCurrentTrackSelections)
                .flatMap(trackSelections ->
                    IntStreams.range(0, trackSelections.length)
                            .mapToObj(trackSelections::get)
                            .filter(Objects::nonNull)
                            .flatMap(selections -> IntStreams.range(0, selections.length())
                                    .mapToObj(selections::getFormat))
                            .filter(formatFilter)
                            .map(format -> format.language)
                            .filter(this::filterTrackLanguage)
                            .findFirst())
                .orElse(null);
    }

    private boolean filterTrackLanguage(@Nullable String language) {
        // Drops null, empty and the single character -, because the pattern matches only that
        // exact string; de passes, while - does not.
        return !TextUtils.isEmpty(language) && !TRACK_LANGUAGE_FILTER.matcher(language).matches();
    }

    @NonNull
    public Set<String> getAvailableSubtitles() {
        return filterAvailableTracks(C.TRACK_TYPE_TEXT, format -> {
            // Only TTML text formats count, and the pattern must match the whole MIME type string.
            return format.sampleMimeType != null && format.language != null
                    && MIME_SUBTITLES.matcher(format.sampleMimeType).matches();
        });
    }

    @Nullable
    public String getSelectedSubtitle() {
        return getSelectedTrack(format -> {
            return format.sampleMimeType != null
                    && MIME_SUBTITLES.matcher(format.sampleMimeType).matches();
        });
    }

    /**
     * Changes only the current selector, so the preference has no effect before play and must be
     * set again after each play, which builds a new selector.
     */
    public void setActiveSubtitle(@Nullable String language) {
        if (trackSelector != null) {
            DefaultTrackSelector.ParametersBuilder paramsBuilder = trackSelector.getParameters().buildUpon();
            paramsBuilder.setPreferredTextLanguage(language);
            trackSelector.setParameters(paramsBuilder);
        }
    }

    @NonNull
    public Set<String> getAvailableAudioTracks() {
        return filterAvailableTracks(C.TRACK_TYPE_AUDIO, format -> {
            // Audio tracks are recognised by their container type, which must be exactly
            // audio/mp4, not by their sample type.
            return format.containerMimeType != null
                    && MIME_AUDIO_TRACKS.matcher(format.containerMimeType).matches();
        });
    }

    @Nullable
    public String getSelectedAudioTrack() {
        return getSelectedTrack(format -> {
            return format.containerMimeType != null
                    && MIME_AUDIO_TRACKS.matcher(format.containerMimeType).matches();
        });
    }

    /**
     * Like setActiveSubtitle, this changes only the current selector and is lost at the next play.
     */
    public void setActiveAudioTrack(@Nullable String language) {
        if (trackSelector != null) {
            DefaultTrackSelector.ParametersBuilder paramsBuilder = trackSelector.getParameters().buildUpon();
            paramsBuilder.setPreferredAudioLanguage(language);
            trackSelector.setParameters(paramsBuilder);
        }
    }

    private final Context context;
    private final EventLogger eventLogger;
    private final PlayerEventAdapter eventAdapter;
    private final boolean enableLogging;
    @Nullable
    private PlayerView playerView;
    @Nullable
    private DefaultTrackSelector trackSelector;
    @Nullable
    private SimpleExoPlayer player;
    /**
     * Last limit applied through setBitrateLimit; play reapplies it when positive and release
     * resets it to 0.
     */
    private int maxBitrate;
    /**
     * Static, so all players in the process share one bandwidth estimate across play calls.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    private static final Pattern MIME_AUDIO_TRACKS = Pattern.compile("audio/mp4");
    private static final Pattern MIME_SUBTITLES = Pattern.compile("application/ttml\\+xml");
    private static final Pattern TRACK_LANGUAGE_FILTER = Pattern.compile("(^-$)");}
