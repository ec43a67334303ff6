/*
 * Singleton Consumer2 that casts its argument to CountdownTimer and cancels it; an argument of any
 * other type throws ClassCastException, so only timers may be passed.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.util.CountdownTimer;

/**
 * The static consumer that cancels a timer.
 */
final class ModuleReleaseConsumer implements Consumer2 {
    private static final ModuleReleaseConsumer INSTANCE = new ModuleReleaseConsumer();

    private ModuleReleaseConsumer() {
    }

    public static Consumer2 getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object o) {
        CountdownTimer p = (CountdownTimer) o;
        p.cancel();
    }
}
