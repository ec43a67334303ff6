package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.Consumer2;

/**
 * The class that will reset the surface from a player.
 */
final class NullSurfaceConsumer implements Consumer2 {
    private static final NullSurfaceConsumer INSTANCE = new NullSurfaceConsumer();

    private NullSurfaceConsumer() {
    }

    public static Consumer2 getInstance() {
        return INSTANCE;
    }

    /**
     * Detaches video output from the renderer.
     */
    @Override
    public final void accept(Object o) {
        MediaRenderer p = (MediaRenderer) o;
        p.setSurface(null);
    }
}
