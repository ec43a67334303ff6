/*
 * Singleton Consumer2 that casts its argument to CountdownTimer and calls cancel on it; a
 * non-timer argument fails with ClassCastException. Its code matches ModuleReleaseConsumer.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.util.CountdownTimer;

/**
 * The static consumer that cancels a timer.
 */
final class ReleaseConsumer implements Consumer2 {
    private static final ReleaseConsumer INSTANCE = new ReleaseConsumer();

    private ReleaseConsumer() {
    }

    public static Consumer2 getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object o) {
        CountdownTimer timer = (CountdownTimer) o;
        timer.cancel();
    }
}
