/*
 * Returns the same id while calls come at most windowMs apart, and asks idProvider for a new one
 * after a longer gap; the clock and the id source are injected.
 */
package de.cyreno.android.tracking;

import androidx.annotation.NonNull;

import java8.util.function.Supplier;

/**
 * Hands out the current session id; a new session starts after windowMs without a request.
 */
class SessionIdProvider {
    private final long windowMs;
    @NonNull
    private final Supplier<Long> currentTime;
    @NonNull
    private final Supplier<String> idProvider;
    private String sessionId;
    private long lastUse;

    SessionIdProvider(long windowMs, @NonNull Supplier<Long> currentTime, @NonNull Supplier<String> idProvider) {
        this.windowMs = windowMs;
        this.currentTime = currentTime;
        this.idProvider = idProvider;
    }

    @NonNull
    synchronized String getSessionId() {
        final long now = currentTime.get();
        // The gap is measured from the last call, not from the start of the session. With windowMs
        // 1800000, calls at 0, 1000000 and 2500000 all share one id, since no gap exceeds 1800000.
        // A gap exactly equal to windowMs keeps the id.
        if (sessionId == null || now - lastUse > windowMs) {
            sessionId = idProvider.get();
        }
        lastUse = now;
        return sessionId;
    }
}
