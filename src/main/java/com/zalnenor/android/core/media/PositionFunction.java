package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.Mapper;

/**
 * The static Mapper class that supplies the media position from a playback instance.
 */
final class PositionFunction implements Mapper {
    private static final PositionFunction INSTANCE = new PositionFunction();

    private PositionFunction() {
    }

    public static Mapper getInstance() {
        return INSTANCE;
    }

    /**
     * Boxes the millisecond position, 0 when unavailable.
     */
    @Override
    public final Object apply(Object o) {
        // Unwrap the object into playback
        MediaRenderer playback = (MediaRenderer) o;

        // Feed the position
        return playback.getCurrentPosition();
    }
}
