/*
 * Pairs a SurfaceTexture with the pixel size that ViewSurfaceStream scales a view to.
 */
package com.zalnenor.android.surface;

import android.graphics.SurfaceTexture;

import androidx.annotation.NonNull;

public final class TextureSurface {
    final int width;
    final int height;
    @NonNull
    final SurfaceTexture surfaceTexture;

    public TextureSurface(
            @NonNull SurfaceTexture surfaceTexture,
            int width,
            int height) {
        this.surfaceTexture = surfaceTexture;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || TextureSurface.class != o.getClass()) return false;
        final TextureSurface that = (TextureSurface) o;
        // Equality and hash use only width and height, so two instances that wrap different
        // textures of the same size compare equal.
        if (this.width != that.width) return false;
        return this.height == that.height;
    }

    @Override
    public final int hashCode() {
        // For 1920x1080 this gives 31 * 1920 + 1080 = 60600.
        int result = this.width;
        result = 31 * result + this.height;
        return result;
    }
}
