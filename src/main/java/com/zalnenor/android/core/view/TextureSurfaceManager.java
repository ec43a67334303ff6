package com.zalnenor.android.core.view;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.android.functional.Consumer2;

/**
 * Process-wide keeper of one current surface that ad views and a texture consumer share. Requests
 * and updates are accepted when nothing is current or when the caller is MainViewHolder's main
 * view. Every change of the current surface goes to the consumer. surfaceAttached records whether
 * some TextureView holds the current texture, and it controls whether the texture is released when
 * the consumer goes away and whether a destroyed view may release it.
 */
public final class TextureSurfaceManager implements SurfaceProvider {

    @Nullable
    private SurfaceInfo currentSurface;
    @Nullable
    private Consumer2<SurfaceInfo> consumer;
    private static TextureSurfaceManager instance;
    private boolean surfaceAttached = false;

    private TextureSurfaceManager() {
    }

    @NonNull
    public static TextureSurfaceManager getInstance() {
        if (instance == null) {
            instance = new TextureSurfaceManager();
        }
        return instance;
    }

    /**
     * Sets the attached flag from nullness and notifies the consumer, if any, with the new value,
     * which may be null.
     */
    private void setCurrentSurface2(@Nullable final SurfaceInfo texture) {
        this.surfaceAttached = texture != null;
        this.currentSurface = texture;

        if (this.consumer != null) {
            this.consumer.accept(this.currentSurface);
        }
    }

    @Nullable
    @Override
    public final SurfaceInfo requestSurface2(@NonNull final AdView requester) {
        final TextureView textureView = requester.getTextureView();
        final SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();

        // No current surface and no texture on the requester gives null.
        if (this.currentSurface != null || surfaceTexture != null) {
            // A view without a texture gets the current surface while it is unattached, and is
            // marked as attached. A textured main view makes its own texture current. All other
            // cases return null.
            if (surfaceTexture == null && !surfaceAttached) {
                surfaceAttached = true;
            } else if (surfaceTexture != null && requester.equals(MainViewHolder.getInstance().getMainView())) {
                setCurrentSurface2(new SurfaceInfo(surfaceTexture, textureView.getMeasuredWidth(), textureView.getMeasuredHeight()));
            } else {
                return null;
            }

            return this.currentSurface;
        }
        return null;
    }

    @Override
    public final void updateSurface2(@NonNull final SurfaceInfo texture, @NonNull final AdView surfaceOwner) {
        // A non-main view can set the surface only while none is current.
        if (this.currentSurface == null || surfaceOwner.equals(MainViewHolder.getInstance().getMainView())) {
            setCurrentSurface2(texture);
        }
    }

    public final void setTextureConsumer2(@Nullable final Consumer2<SurfaceInfo> textureConsumer) {
        this.consumer = textureConsumer;

        // Removing the consumer releases the current texture only when no view has it attached.
        if (this.consumer == null && this.currentSurface != null) {
            if (!surfaceAttached) {
                this.currentSurface.surfaceTexture.release();
                this.currentSurface = null;
            }
        }
    }

    @Override
    public final boolean destroySurface2(@NonNull final SurfaceInfo texture) {
        // While the texture is current and a consumer is set, it is kept: the flag clears and
        // false tells the TextureView not to release it.
        if (this.currentSurface != null && texture.surfaceTexture == this.currentSurface.surfaceTexture && this.consumer != null) {
            // a texture consumer is still attached, so the texture is kept
            this.surfaceAttached = false;
            return false;
        } else {
            return true;
        }
    }
}
