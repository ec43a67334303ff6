package com.zalnenor.android.core.view;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import androidx.annotation.NonNull;

/**
 * Connects a TextureView's surface callbacks to a SurfaceProvider, wrapping each texture and its
 * size in a SurfaceInfo.
 */
final class SurfaceTextureCallbacks implements TextureView.SurfaceTextureListener {

    @NonNull
    private final AdView owner;
    @NonNull
    private final SurfaceProvider provider;

    SurfaceTextureCallbacks(@NonNull final AdView owner, @NonNull final SurfaceProvider provider) {
        this.owner = owner;
        this.provider = provider;
    }

    @Override
    public final void onSurfaceTextureAvailable(final SurfaceTexture surfaceTexture, final int width, final int height) {
        // Availability and size changes both go to updateSurface2, where the provider decides
        // whether to adopt the texture.
        this.provider.updateSurface2(new SurfaceInfo(surfaceTexture, width, height), this.owner);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(final SurfaceTexture surfaceTexture) {
        // The destroy callback gives no size, so the owner's measured size is used. Returning true
        // lets the TextureView release the texture; false leaves its release to the provider.
        return this.provider.destroySurface2(new SurfaceInfo(surfaceTexture, this.owner.getMeasuredWidth(), this.owner.getMeasuredHeight()));
    }

    @Override
    public final void onSurfaceTextureSizeChanged(final SurfaceTexture surfaceTexture, final int width, final int height) {
        this.provider.updateSurface2(new SurfaceInfo(surfaceTexture, width, height), this.owner);
    }

    /**
     * Frame updates need no action.
     */
    @Override
    public final void onSurfaceTextureUpdated(final SurfaceTexture surfaceTexture) {
    }
}
