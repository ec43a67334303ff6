/*
 * Builds a JSON array from already encoded events by joining them with commas, compresses it with
 * the supplied gzip function, and posts it with the client id through the backend client. The
 * returned future is the API call's own. An empty batch makes no request and returns an already
 * completed future.
 */
package de.cyreno.android.tracking;

import androidx.annotation.NonNull;

import de.cyreno.android.api.CyrenoApi;

import java.util.Collection;

import java8.util.concurrent.CompletableFuture;
import java8.util.function.Function;

/**
 * Sends one batch of encoded events to the backend as a gzipped JSON array.
 */
class ApiSendEventTask {
    @NonNull
    private final CyrenoApi api;
    @NonNull
    private final Collection<String> encodedEvents;
    @NonNull
    private final String clientId;
    @NonNull
    private final Function<String, String> gzip;

    ApiSendEventTask(@NonNull CyrenoApi api, @NonNull Collection<String> encodedEvents, @NonNull String clientId,
                     @NonNull Function<String, String> gzip) {
        this.api = api;
        this.encodedEvents = encodedEvents;
        this.clientId = clientId;
        this.gzip = gzip;
    }

    CompletableFuture<?> execute() {
        if (encodedEvents.isEmpty()) {
            return CompletableFuture.completedFuture(null);
        }
        final StringBuilder json = new StringBuilder("[");
        for (String event : encodedEvents) {
            // A length above 1 means something already follows the bracket, so each event but the
            // first gets a leading comma: {"a":1} and {"b":2} become [{"a":1},{"b":2}].
            if (json.length() > 1) {
                json.append(',');
            }
            json.append(event);
        }
        json.append(']');
        return api.postTrackingEvents(gzip.apply(json.toString()), 1, clientId);
    }
}
