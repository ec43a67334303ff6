/*
 * Turns each incoming event into an EventData stamped with a new id, the current time and the
 * current session id. It then encodes the event with the converter and saves it in the store under
 * that id. Sending is left to whatever reads the store.
 */
package de.cyreno.android.tracking;

import androidx.annotation.NonNull;

import java8.util.function.Supplier;

class StoringEventReceiver implements EventReceiver {
    @NonNull
    private final Supplier<Long> currentTime;
    @NonNull
    private final Supplier<String> sessionId, eventId;
    @NonNull
    private final EventConverter converter;
    @NonNull
    private final StringStore store;

    StoringEventReceiver(@NonNull EventConverter converter,
                         @NonNull StringStore store,
                         @NonNull Supplier<String> sessionId,
                         @NonNull Supplier<String> eventId,
                         @NonNull Supplier<Long> currentTime) {
        this.converter = converter;
        this.store = store;
        this.sessionId = sessionId;
        this.eventId = eventId;
        this.currentTime = currentTime;
    }

    @Override
    public void onNewEvent(@NonNull TrackingEvent event) throws Exception {
        final EventData eventData = createEventData(event);
        this.store.save(eventData.getId(), this.converter.encode(eventData));
    }

    @NonNull
    private EventData createEventData(@NonNull TrackingEvent event) {
        // Each supplier is called once per event, in the order id, time, session.
        String id = eventId.get();
        long createdAt = currentTime.get();
        String sessionId = this.sessionId.get();
        return new EventData(
                id,
                createdAt,
                event.getName(),
                sessionId,
                event.getMeta());
    }
}
