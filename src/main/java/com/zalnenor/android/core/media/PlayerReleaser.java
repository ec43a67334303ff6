package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.Consumer2;

/**
 * Singleton consumer that stops a ProgressPoller when content is released.
 */
final class PlayerReleaser implements Consumer2 {
    private PlayerReleaser() {
    }

    private static final PlayerReleaser INSTANCE = new PlayerReleaser();

    public static Consumer2 get() {
        return INSTANCE;
    }

    @Override
    public void accept(final Object o) {
        ((ProgressPoller) o).stop();
    }
}
