package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.Mapper;

/**
 * The static Mapper class that supplies the media duration from a playback instance.
 */
final class DurationFunction implements Mapper {
    private static final DurationFunction INSTANCE = new DurationFunction();

    private DurationFunction() {
    }

    public static Mapper getInstance() {
        return INSTANCE;
    }

    /**
     * Boxes the millisecond duration, 0 when unavailable.
     */
    @Override
    public final Object apply(Object o) {
        // Unwrap the object into playback
        MediaRenderer playback = (MediaRenderer) o;

        // Feed the duration
        return playback.getDuration();
    }
}
