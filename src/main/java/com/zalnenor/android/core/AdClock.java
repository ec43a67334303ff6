package com.zalnenor.android.core;

/**
 * Time source of the ad requests.
 */
public final class AdClock {
    /**
     * An instance rather than static calls, so requestInterstitial can be handed another clock.
     */
    private static final AdClock INSTANCE = new AdClock();

    public static AdClock getInstance() {
        return INSTANCE;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
