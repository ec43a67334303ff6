/*
 * Background task that reports events. For each event it builds a session event record from the
 * session id, the battery level, the last location and the event's own fields, wraps it in a
 * one-item batch and posts it, then requests each of the event's tracking URLs. The overall result
 * reaches the optional callback when the task completes. Each send uses a new instance, started
 * through accept on the shared thread pool executor.
 */
package com.zalnenor.android.core.event;

import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.proto.EventBatch;
import com.zalnenor.proto.SdkEvent;
import com.zalnenor.android.deviceinfo.DeviceInfo;
import com.zalnenor.android.functional.BiFunction2;
import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.functional.Getter;
import com.zalnenor.android.functional.Optionals2;
import com.zalnenor.android.http.HttpClient;
import com.zalnenor.android.http.HttpMethod;
import com.zalnenor.android.network.BaseRequest;
import com.zalnenor.android.network.UrlBuilder;
import com.zalnenor.android.network.session.Session2;

import java.net.URI;
import java.util.Collection;

final class EventSendTask extends AsyncTask<Event, Void, Boolean> implements Consumer2<Event> {

    @Nullable
    private final Consumer2<Boolean> callback;

    @NonNull
    private final Getter<Session2> apiClient;

    @NonNull
    private final DeviceInfo settings;

    @NonNull
    private final BiFunction2<URI, Event, HttpClient> trackingRequester;

    EventSendTask(@NonNull Getter<Session2> apiClient, @NonNull DeviceInfo settings,
                  @NonNull BiFunction2<URI, Event, HttpClient> trackingRequester, @Nullable Consumer2<Boolean> callback) {

        this.apiClient = Optionals2.requireNonNull(apiClient);
        this.settings = Optionals2.requireNonNull(settings);
        this.trackingRequester = Optionals2.requireNonNull(trackingRequester);
        this.callback = callback;
    }

    @Override
    public final void accept(Event event) {

        // Runs on the shared pool, so tasks could overlap if callers started several together;
        // EventQueue starts only one at a time.
        executeOnExecutor(THREAD_POOL_EXECUTOR, event);
    }

    @Override
    protected final Boolean doInBackground(Event[] events) {

        return sendEvents(events);
    }

    @Override
    protected final void onPostExecute(Boolean successful) {

        if (callback != null) {

            // Delivered from onPostExecute, so the callback runs on the main thread, where
            // AsyncTask posts its results.
            callback.accept(successful);
        }
    }

    private Boolean sendEvents(Event... events) {

        // Starts true and can only turn false, because each event's post result copies the prior
        // result. E.g. with events A then B: A's post throws, so the result becomes false; B posts
        // fine, but sdkEventSent copies false, so the task reports false.
        boolean result = true;

        for (Event event : events) {

            boolean sdkEventSent;

            try {
                SdkEvent.Builder eventBuilder = SdkEvent.newBuilder();

                eventBuilder.setSessionId(apiClient.get().id);
                eventBuilder.setBatteryLevel(settings.getBatteryLevel());

                // The location fields are filled only when a last location is known.
                Optionals2.ifPresent(settings.getLastLocation(), location -> {

                    eventBuilder.setLocationAccuracy(location.getAccuracy());
                    eventBuilder.setLatitude(location.getLatitude());
                    eventBuilder.setLongitude(location.getLongitude());
                });

                event.fillRequest(eventBuilder);

                SdkEvent sdkEvent = eventBuilder.build();

                EventBatch.Builder b = EventBatch.newBuilder();
                b.addEvent(sdkEvent);
                EventBatch batch = b.build();

                BaseRequest request = new BaseRequest(HttpMethod.POST, UrlBuilder.buildUri("1/native/events"));
                request.send(batch);
                sdkEventSent = result;
            } catch (Throwable t) {

                // Any throwable from building or posting marks this event's post as failed without
                // stopping the loop.
                sdkEventSent = false;
            }

            try {

                // Tracking URLs are requested even when the post failed.
                boolean vastEventSent = sendVastEvents(event);
                result = sdkEventSent && vastEventSent;

            } catch (Throwable t) {

                result = false;
            }
        }

        return result;
    }

    private boolean sendVastEvents(Event event) {

        // Null means there are no tracking URLs, and the loop is skipped.
        Collection<URI> trackingUrls = event.getTrackingUrls();

        if (trackingUrls != null) {

            for (URI target : trackingUrls) {

                try {

                    // Each URL gets its own request, built from the URL and the event.
                    trackingRequester.apply(target, event).execute(null);
                } catch (Throwable t) {

                    // a failing tracking request does not stop the remaining ones
                }
            }
        }

        // Only true is returned, so the tracking requests do not change the task's result; only
        // the posts decide it.
        return true;
    }
}
