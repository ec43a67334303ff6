/*
 * Builds the tracking pipeline around one preferences-backed store. Events passed to onNewEvent
 * are saved by a StoringEventReceiver. The ApiEventSender started by start reads them back,
 * uploads them through the API in gzipped batches of up to 100, and deletes them. Event ids are
 * random UUIDs, and session ids come from a SessionIdProvider given a 30-minute span.
 */
package de.cyreno.android.tracking;

import android.content.Context;

import androidx.annotation.NonNull;

import de.cyreno.android.api.CyrenoApi;
import de.cyreno.android.util.StringUtil;

import java.io.IOException;
import java.util.UUID;

import java8.util.function.Supplier;

/**
 * The tracking endpoint for the event tracking.
 */
public class TrackingManager implements EventReceiver, EventSender {
    /**
     * Creates a new event tracker.
     * @param context the context
     */
    public TrackingManager(@NonNull Context context,
                           @NonNull CyrenoApi api,
                           @NonNull String clientId,
                           int sendIntervalMs) {
        EventConverter converter = new JsonEventConverter();
        StringStore store = new PreferencesStringStore(context,
                "de.cyreno.android.events");
        Supplier<Long> currentTime = System::currentTimeMillis;
        Supplier<String> idProvider = ()-> UUID.randomUUID().toString();
        // 1000 * 60 * 30 = 1,800,000 ms, which is thirty minutes.
        SessionIdProvider sessionIdProvider = new SessionIdProvider(1000L * 60 * 30,
                currentTime,
                idProvider);
        this.receiver = new StoringEventReceiver(converter, store,
                sessionIdProvider::getSessionId,
                idProvider,
                currentTime);
        // Makes a new ApiSendEventTask for each batch, carrying that batch's encoded events.
        this.sender = new ApiEventSender(100, sendIntervalMs, store, events ->
                new ApiSendEventTask(api, events, clientId, this::safeGzip));
    }

    /**
     * Wraps an IOException from gzip in an unchecked exception, so the method fits a function type
     * that cannot throw checked exceptions.
     */
    private String safeGzip(String str) {
        try {
            return StringUtil.gzip(str);
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    public void onNewEvent(@NonNull TrackingEvent event) throws Exception {
        this.receiver.onNewEvent(event);
    }

    @Override
    public void start() {
        this.sender.start();
    }

    @Override
    public void stop() {
        this.sender.stop();
    }

    @NonNull
    private final EventReceiver receiver;
    @NonNull
    private final EventSender sender;
}
