package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.Consumer2;

/**
 * The static consumer that releases a MediaRenderer.
 */
final class PlayerReleaseConsumer implements Consumer2 {
    private static final PlayerReleaseConsumer INSTANCE = new PlayerReleaseConsumer();

    private PlayerReleaseConsumer() {
    }

    public static Consumer2 getInstance() {
        return INSTANCE;
    }

    /**
     * Calls release(), which releases the player for good.
     */
    @Override
    public final void accept(Object o) {
        MediaRenderer p = (MediaRenderer) o;
        p.release();
    }
}
