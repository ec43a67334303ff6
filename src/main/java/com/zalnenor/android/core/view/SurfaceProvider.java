package com.zalnenor.android.core.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Contract for sharing one surface among ad views: request it, report changes, and decide on
 * destruction.
 */
interface SurfaceProvider {

    /**
     * Returns null when no surface can be given to this owner.
     */
    @Nullable
    SurfaceInfo requestSurface2(@NonNull final AdView surfaceOwner);

    void updateSurface2(@NonNull final SurfaceInfo surfaceInfo, @NonNull final AdView surfaceOwner);

    /**
     * The result is returned from TextureView's destroy callback.
     */
    boolean destroySurface2(@NonNull final SurfaceInfo surfaceInfo);

}
