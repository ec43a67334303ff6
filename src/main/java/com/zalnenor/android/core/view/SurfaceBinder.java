package com.zalnenor.android.core.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Puts a provided SurfaceTexture onto the owner's TextureView.
 */
final class SurfaceBinder<T extends AdView> {

    @NonNull
    final T surfaceOwner;
    @NonNull
    final SurfaceProvider surfaceProvider;

    SurfaceBinder(@NonNull final T surfaceOwner, @NonNull final SurfaceProvider surfaceProvider) {
        this.surfaceOwner = surfaceOwner;
        this.surfaceProvider = surfaceProvider;
    }

    /**
     * A null surface info is ignored. The texture is set only when it differs by reference from
     * the one the view already has, so repeated calls with the same texture do nothing.
     */
    final void applySurface(@Nullable final SurfaceInfo surfaceInfo) {
        if (surfaceInfo != null && surfaceInfo.surfaceTexture != this.surfaceOwner.getTextureView().getSurfaceTexture()) {
            this.surfaceOwner.getTextureView().setSurfaceTexture(surfaceInfo.surfaceTexture);
        }
    }
}
