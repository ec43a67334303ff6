package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.Consumer2;

/**
 * The static consumer that stops an instance of a MediaRenderer.
 */
final class StopConsumer implements Consumer2 {
    private static final StopConsumer INSTANCE = new StopConsumer();

    private StopConsumer() {
    }

    public static Consumer2 getInstance() {
        return INSTANCE;
    }

    /**
     * Calls stop(), which stops and resets the player rather than pausing it.
     */
    @Override
    public final void accept(Object o) {
        // Unwrap the object into playback
        MediaRenderer playback = (MediaRenderer) o;

        // Stop
        playback.stop();
    }
}
