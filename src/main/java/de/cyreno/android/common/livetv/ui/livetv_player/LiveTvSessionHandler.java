/*
 * Keeps a backend session alive while a monitored live stream plays. It observes the shared view
 * model's stream state: PLAYING on a new or untracked channel starts a session with a START call,
 * then a PING follows every 20 seconds for as long as the returned session matches; STOPPED or
 * ERROR sends STOP. setCurrentChannel must be called before the stream reaches PLAYING, because
 * the state handler reads the current channel's id. Failures and session changes go to
 * OnSessionEventsListener. The activity's destroy event stops tracking and cancels any pending
 * ping.
 */
package de.cyreno.android.common.livetv.ui.livetv_player;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.LiveStream;
import de.cyreno.android.api.models.LiveTvSession;
import de.cyreno.android.common.api.connector.CFApi;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.livetv.ui.LiveStreamState;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import java8.util.concurrent.CompletableFuture;

@EBean
public class LiveTvSessionHandler implements DefaultLifecycleObserver {

    enum ACTION {START, PING, STOP}

    enum TRACKING_STATE {TRACKING, STOPPED}

    @RootContext
    AppCompatActivity activity;

    @Bean
    CFApi api;

    private LiveStream currentLiveStream;
    private Channel currentChannel;
    private LiveTvSession currentSessionData;

    @Nullable
    private CompletableFuture<LiveTvSession> pingFuture;

    /**
     * Counts failed calls; reset to 0 after each successful START or matching PING.
     */
    private int missedPings;

    /**
     * Volatile because these are written in future callbacks, which may run on other threads, and
     * read when the stream state changes.
     */
    private volatile String currentTrackingChannelId;
    private volatile TRACKING_STATE trackingState;
    private volatile boolean startPending;
    private OnSessionEventsListener onSessionEventsListener;


    @AfterInject
    protected void init() {
        // Fails when there is no AppCompatActivity, since the view model and the lifecycle both
        // come from it.
        if(activity == null) throw new IllegalStateException("this bean must be attached to compat UI components");

        // observe player status in order to start/stop session pinging
        trackingState = TRACKING_STATE.STOPPED;

        // Observing with the activity as owner ties this observation to the activity's lifecycle.
        ViewModelProviders.of(activity)
                .get(LiveTvPlayerViewModel.class)
                .getLiveStreamState()
                .observe(activity, state -> onStreamStateChanged(state));

        // Registers for onDestroy so the session ends with the activity.
        activity.getLifecycle().addObserver(this);
    }

    void setCurrentChannel(@NonNull Channel channel, @NonNull LiveStream liveStream) {

        this.currentChannel = channel;
        this.currentLiveStream = liveStream;
    }

    private void onStreamStateChanged(LiveStreamState streamState) {

        // start tracking if is not already started
        if (streamState == LiveStreamState.PLAYING && !startPending &&
                (trackingState != TRACKING_STATE.TRACKING || !currentChannel.getId().equals(currentTrackingChannelId))
        ) {
            // Starts when the stream plays, no start is in flight, and either nothing is tracked
            // or a different channel is tracked; e.g. while tracking X, switching to Y starts
            // again, which first stops X. Returning here skips the stop check.
            startTracking();
            return;
        }

        // stop tracking if it ends or fails
        if (streamState == LiveStreamState.STOPPED || streamState ==  LiveStreamState.ERROR) {
            stopTracking();
        }

    }

    private CompletableFuture<Void> startTracking() {

        Log.d("StreamSessionHandler", "startTracking() called with: ");

        // A running session is stopped first. startPending blocks a second start from state
        // changes meanwhile, and the restart runs once STOP completes, failed or not.
        if(trackingState == TRACKING_STATE.TRACKING) {

            startPending = true;
            return stopTracking()
                    .thenCompose(v -> {
                        startPending = false;
                        return startTracking();
                    });
        }

        // Streams without the monitor flag, or before setCurrentChannel, complete at once without
        // contacting the backend.
        if (currentLiveStream == null || !currentLiveStream.isMonitorSession()) {
            Log.d("StreamSessionHandler", "startTracking: tracking skipped for this stream");
            return CompletableFuture.completedFuture(null);
        }

        startPending = true;
        return makeSessionCall(ACTION.START)
                .handle((response, err) -> {
                    startPending = false;

                    if (err != null) {
                        // Setting 1 makes onTrackingResponseFailed report to the listener at once,
                        // leaving the counter at 2.
                        missedPings = 1;
                        onTrackingResponseFailed();

                    } else {
                        // save session data
                        currentSessionData = response;
                        // The channel id is read when the response arrives, not when START was
                        // sent.
                        currentTrackingChannelId = currentChannel.getId();
                        trackingState = TRACKING_STATE.TRACKING;
                        missedPings = 0;

                        // Begins the 20-second ping chain.
                        ping();
                    }

                    return null;
                });
    }

    private void ping() {

        // pingFuture is reassigned for every ping, so it holds the most recent one, which the stop
        // paths cancel.
        pingFuture = Futures.delay(20, TimeUnit.SECONDS, () -> {
            Log.d("StreamSessionHandler", "ping() called with: ");
            return makeSessionCall(ACTION.PING, currentSessionData.getId());
        }).whenComplete((response, err) -> {

            // don't react when the ping was cancelled
            if (Futures.isCanceled(err)) {
                return;
            }

            if (err != null) {
                onTrackingResponseFailed();

            } else if (response == null || !response.equals(currentSessionData)) {
                onSessionIdChanged();

            } else {
                // A matching response clears the failure count and schedules the next ping 20
                // seconds later.
                missedPings = 0;
                ping();
            }
        });
    }

    /**
     * This is a fallback stop method that can be called from outside, it does not send any
     * request to the backend.
     *
     * @return the current session id if one is active, null otherwise.
     */
    @Nullable
    public String stopLocalTracking() {
        Log.d("StreamSessionHandler", "stopLocalTracking() called");

        // Unlike stopTracking, this sends no STOP and returns at once; the session data stays
        // stored, which is why its id can be returned.
        if (trackingState != TRACKING_STATE.TRACKING) {
            // already stopped
            return null;
        }

        // cancel pings
        Futures.cancel(pingFuture);

        trackingState = TRACKING_STATE.STOPPED;
        currentTrackingChannelId = null;

        return currentSessionData != null ? currentSessionData.getId() : null;
    }

    private CompletableFuture<Void> stopTracking() {
        Log.d("StreamSessionHandler", "stopTracking() called with: ");

        if (trackingState != TRACKING_STATE.TRACKING) {
            return CompletableFuture.completedFuture(null);
        }

        // cancel pings
        Futures.cancel(pingFuture);

        // STOP is still sent when no session data is stored.
        final String sessionId = currentSessionData == null ? "" : currentSessionData.getId();

        // Failures of STOP are turned into null, so the state reset below runs whether or not the
        // call succeeded.
        return makeSessionCall(ACTION.STOP, sessionId)
                .exceptionally(err -> null)
                .thenApply(x -> {
                    trackingState = TRACKING_STATE.STOPPED;
                    currentTrackingChannelId = null;
                    return null;
                });
    }


    private CompletableFuture<LiveTvSession> makeSessionCall(ACTION action) {
        return makeSessionCall(action, null);
    }

    private CompletableFuture<LiveTvSession> makeSessionCall(ACTION action, @Nullable String id) {

        Log.d("StreamSessionHandler", "makeSessionCall() called with: action = [" + action + "], sessionId = [" + id + "]");

        // The action goes out lower-cased with the root locale, e.g. PING becomes ping whatever
        // the device language. START passes a null id.
        return api.methods().postLiveTvSession(action.toString().toLowerCase(Locale.ROOT), id)
                .thenApply(LiveTvSession.SingleWrapper::getSession);
    }

    protected void onSessionIdChanged() {

        Futures.cancel(pingFuture);

        if (onSessionEventsListener != null) {
            onSessionEventsListener.onSessionIdChanged();
        }
    }

    protected void onTrackingResponseFailed() {

        // Compares the value before the increment. E.g. after a success (0), a first failure
        // leaves 1 and retries 20 s later; a second one in a row notifies the listener and
        // schedules no further ping.
        if ((missedPings++) == 1 && onSessionEventsListener != null) {

            onSessionEventsListener.onSessionResponseFailed();

        } else if (trackingState == TRACKING_STATE.TRACKING){

            ping();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // STOP is sent without waiting. Clearing the listener keeps later ping callbacks from
        // reaching the listener.
        stopTracking();
        onSessionEventsListener = null;
        Futures.cancel(pingFuture);
    }

    void setOnSessionEventsListener(OnSessionEventsListener onSessionEventsListener) {
        this.onSessionEventsListener = onSessionEventsListener;
    }

    /**
     * Callbacks for a session the backend replaced, and for a failure reached as traced in
     * onTrackingResponseFailed.
     */
    public interface OnSessionEventsListener {
        void onSessionIdChanged();

        void onSessionResponseFailed();
    }
}
