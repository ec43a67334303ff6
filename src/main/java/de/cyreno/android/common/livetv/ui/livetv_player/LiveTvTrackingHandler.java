/*
 * Sends start and stop tracking events for live TV playback, tagged with the channel and broadcast
 * on screen. After injection, init looks up the activity's LiveTvPlayerViewModel and observes its
 * current channel, the channel's current broadcast and the stream state for the activity's
 * lifecycle. Channel and broadcast are cached in fields that getTrackingParams reads whenever an
 * event is built. onStreamStateChanged compares the previous and new stream state to decide when
 * trackStreamStart and trackStreamStop run. The stored start timestamp pairs each stop event with
 * the start before it.
 */
package de.cyreno.android.common.livetv.ui.livetv_player;

import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProviders;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.R;
import de.cyreno.android.common.epg.data.BroadcastsLoader;
import de.cyreno.android.common.epg.data.CurrentChannelBroadcast;
import de.cyreno.android.common.livetv.ui.LiveStreamState;
import de.cyreno.android.common.tracking.TrackingHub;
import de.cyreno.android.common.tracking.events.ActionEvent;

import java.util.HashMap;

import java8.util.Optional;
import java8.util.function.Functions;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
class LiveTvTrackingHandler {

    /**
     * Wall-clock start of the timed stream in milliseconds; zero means nothing is being timed,
     * which the start guard in onStreamStateChanged and the early return in trackStreamStop both
     * rely on.
     */
    private long lastVideoStreamStart;

    @Bean
    BroadcastsLoader broadcastsLoader;
    @Nullable
    private Channel currentChannel;
    @Nullable
    private Broadcast currentBroadcast;
    @Nullable
    private LiveStreamState currentLiveStreamState;

    @RootContext
    AppCompatActivity activity;

    @AfterInject
    void init() {
        if(this.activity == null) {
            throw new IllegalStateException("this bean must be injected into a compat UI component");
        }
        LiveTvPlayerViewModel viewModel = ViewModelProviders.of(this.activity).get(LiveTvPlayerViewModel.class);

        // switchMap drops the previous channel's CurrentChannelBroadcast source whenever a new
        // channel arrives, so only broadcasts of the latest channel reach the observer below.
        Transformations.switchMap(viewModel.getCurrentChannel(), currentChannel -> {
            this.currentChannel = currentChannel;
            this.currentBroadcast = null; // reset on channel change
            return new CurrentChannelBroadcast(currentChannel, (channel, interval) ->
                    broadcastsLoader.getBroadcasts(currentChannel, interval)
                            .thenApply(Functions.identity()));
        }).observe(this.activity, currentBroadcast -> this.currentBroadcast = currentBroadcast);

        viewModel.getLiveStreamState().observe(this.activity, this::onStreamStateChanged);
    }

    private void onStreamStateChanged(LiveStreamState state) {
        // Leaving PLAYING or BUFFERING ends the timed stream unless it only buffers, so a BUFFERING
        // pause keeps the original start time. PLAYING to PLAYING also stops and restarts timing.
        if(state != LiveStreamState.BUFFERING
                && !(state == LiveStreamState.PLAYING && this.currentLiveStreamState == LiveStreamState.BUFFERING)) {
            this.trackStreamStop();
        }
        switch(state) {
            case PLAYING:
                // After a BUFFERING pause the start time is still set, so returning to PLAYING
                // sends no second start event.
                if(this.lastVideoStreamStart == 0) {
                    this.trackStreamStart();
                }
                break;
            case STOPPED:
            case ERROR:
                this.trackStreamStop();
                break;
        }
        this.currentLiveStreamState = state;
    }

    private void trackStreamStart() {
        Log.d("LiveTvTrackingHandler", "trackStreamStart() called");
        this.lastVideoStreamStart = System.currentTimeMillis();
        final HashMap<String, String> trackingParams = this.getTrackingParams();
        TrackingHub.sendEvent(new ActionEvent(R.array.livetv_start_playing, trackingParams));
    }

    private void trackStreamStop() {
        Log.d("LiveTvTrackingHandler", "trackStreamStop() called");
        if(this.lastVideoStreamStart == 0) {
            return;
        }
        final HashMap<String, String> trackingParams = this.getTrackingParams();
        // Whole seconds, truncated: a stream started 90,500 ms ago reports a duration of 90.
        trackingParams.put("duration", String.valueOf((System.currentTimeMillis() - this.lastVideoStreamStart) / 1000));
        TrackingHub.sendEvent(new ActionEvent(R.array.livetv_stop_playing, trackingParams));
        this.lastVideoStreamStart = 0;
    }

    private HashMap<String, String> getTrackingParams() {
        // A new map on every call lets trackStreamStop add its duration without touching other
        // events; a null channel or broadcast simply leaves its keys out.
        final HashMap<String, String> trackingParams = new HashMap<>();
        Optional.ofNullable(this.currentChannel)
                .ifPresent(channel -> trackingParams.put("channel_id", channel.getId()));
        Optional.ofNullable(this.currentBroadcast)
                .ifPresent(broadcast -> {
                    trackingParams.put("show_id", broadcast.getShowId());
                    trackingParams.put("broadcast_id", broadcast.getId());
                });
        return trackingParams;
    }
}
