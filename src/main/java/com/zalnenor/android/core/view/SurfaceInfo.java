package com.zalnenor.android.core.view;

import android.graphics.SurfaceTexture;

/**
 * Immutable value of a SurfaceTexture and its pixel size, compared by texture and size.
 */
public final class SurfaceInfo {

    public final SurfaceTexture surfaceTexture;
    public final int width;
    public final int height;

    /**
     * surfaceTexture must be non-null; equals and hashCode call methods on it.
     */
    public SurfaceInfo(final SurfaceTexture surfaceTexture, final int width, final int height) {
        this.surfaceTexture = surfaceTexture;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final SurfaceInfo that = (SurfaceInfo) o;

        // Two infos are equal when width, height and the textures' equals all match.
        return this.width == that.width &&
                this.height == that.height &&
                this.surfaceTexture.equals(that.surfaceTexture);

    }

    @Override
    public final int hashCode() {
        // Example: texture hash 7, width 2 and height 3 give (7*31+2)*31+3 = 6792.
        int result = this.surfaceTexture.hashCode();
        result = 31 * result + width;
        result = 31 * result + height;
        return result;
    }
}
