package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.Consumer2;

/**
 * The static consumer that pauses a playback instance.
 */
final class PauseConsumer implements Consumer2 {
    private static final PauseConsumer INSTANCE = new PauseConsumer();

    private PauseConsumer() {
    }

    public static Consumer2 getInstance() {
        return INSTANCE;
    }

    /**
     * Calls pause(), so playback can continue later.
     */
    @Override
    public final void accept(Object o) {
        MediaRenderer playback = (MediaRenderer) o;
        playback.pause();
    }
}
