package com.zalnenor.android.core.media;

import com.zalnenor.android.core.view.SurfaceInfo;
import com.zalnenor.android.functional.Consumer2;

/**
 * The class that will send the SurfaceInfo to an actual player implementation.
 */
final class SurfaceConsumer implements Consumer2 {
    private final SurfaceInfo surface;

    SurfaceConsumer(SurfaceInfo surface) {
        this.surface = surface;
    }

    /**
     * Passes the stored SurfaceInfo to the renderer; a null value detaches the surface.
     */
    @Override
    public final void accept(Object o) {
        MediaRenderer p = (MediaRenderer) o;
        p.setSurface(this.surface);
    }
}
