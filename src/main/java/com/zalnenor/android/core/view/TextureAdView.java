/*
 * An ad view whose state sources are all passed in through the constructor, and whose texture
 * surface is forwarded to a caller-supplied consumer. The PresenterSource getters hand these
 * sources to an AdViewPresenter. Attaching binds the presenter and starts visibility tracking, and
 * detaching reverses both. Each measure pass first sizes the renderer container through
 * RendererLayout, and setMediaFile changes the size limits that pass uses. Visible-area changes
 * from the VisibilityTracker go to the injected consumer together with this view.
 */
package com.zalnenor.android.core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalnenor.android.core.AdState;
import com.zalnenor.android.core.media.AdPlayer;
import com.zalnenor.android.core.media.AudioController;
import com.zalnenor.android.core.media.ProgressTracker;
import com.zalnenor.android.functional.BiConsumer2;
import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.functional.Observable2;
import com.zalnenor.android.i.model.MediaFile;

@SuppressLint("ViewConstructor")
public final class TextureAdView extends AdView implements AdViewPresenter.PresenterSource {

    /**
     * Receives changes of the visible area of this View.
     */
    @NonNull
    private final BiConsumer2<TextureAdView, Float> visibleAreaProperty;
    /**
     * Volume state.
     */
    @NonNull
    private final AudioController volumeState;
    /**
     * Playback progress.
     */
    @NonNull
    private final Observable2<ProgressTracker.Progress> progressState;
    /**
     * Player state.
     */
    @NonNull
    private final Observable2<AdPlayer.PlayerState2> playerState;
    /**
     * Ad state.
     */
    @NonNull
    private final AdState adState;
    /**
     * Shutter state.
     */
    @NonNull
    private final Observable2<Boolean> shutterState;
    /**
     * Placement id.
     */
    @NonNull
    private final String placementId;

    /**
     * Reports the visible share of this view through the callback set up in the constructor; its
     * last stored value backs getVisibleAreaPercentage.
     */
    private final VisibilityTracker visibilityTracker;
    private final RendererLayout<TextureAdView> rendererLayout;
    private final AdViewPresenter<TextureAdView> displayController;

    public TextureAdView(Context context,
                         @NonNull BiConsumer2<TextureAdView, Float> visibleAreaProperty,
                         @NonNull AudioController volumeState,
                         @NonNull Observable2<ProgressTracker.Progress> progressState,
                         @NonNull Observable2<AdPlayer.PlayerState2> playerState,
                         @NonNull AdState adState,
                         @NonNull Observable2<Boolean> shutterState,
                         @NonNull String placementId,
                         @NonNull Consumer2<SurfaceInfo> surfaceConsumer) {
        super(context);
        this.visibleAreaProperty = visibleAreaProperty;
        this.volumeState = volumeState;
        this.progressState = progressState;
        this.playerState = playerState;
        this.adState = adState;
        this.shutterState = shutterState;
        this.placementId = placementId;

        // The tracker's value is cast to float and passed, with this view, to visibleAreaProperty.
        visibilityTracker = new VisibilityTracker(this, pct -> this.visibleAreaProperty.accept(this, (float) pct));
        rendererLayout = new RendererLayout<>(this);
        displayController = new AdViewPresenter<>(this);

        // Keeps the consumer told of the current surface: a new SurfaceInfo when the texture
        // becomes available and on every size change, and null once it is destroyed.
        getTextureView().setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                surfaceConsumer.accept(new SurfaceInfo(surface, width, height));
            }

            @Override
            public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                surfaceConsumer.accept(null);
                // Returning true lets TextureView release the surface texture itself after this
                // call; the consumer has just been given null.
                return true;
            }

            @Override
            public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                surfaceConsumer.accept(new SurfaceInfo(surface, width, height));
            }

            @Override
            public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    /*
     * PresenterSource implementation
     */

    @NonNull
    @Override
    public final AdState getAdState() {
        return this.adState;
    }

    @NonNull
    @Override
    public final Observable2<AdPlayer.PlayerState2> getPlayerState() {
        return this.playerState;
    }

    @NonNull
    @Override
    public final Observable2<ProgressTracker.Progress> getProgress() {
        return this.progressState;
    }

    @NonNull
    @Override
    public final Observable2<Boolean> getShutterState() {
        return this.shutterState;
    }

    @NonNull
    @Override
    public final String getPlacementId() {
        return this.placementId;
    }

    @Override
    public final float getVisibleAreaPercentage() {
        // Reads the tracker's field directly, so this is whatever value the tracker last stored.
        return visibilityTracker.visiblePercentage;
    }

    @NonNull
    @Override
    public final AudioController getVolume() {
        return volumeState;
    }

    /*
     * Android lifecycle
     */

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with unbind in onDetachedFromWindow; visibility tracking follows the same attach
        // and detach lifetime.
        displayController.bind();
        visibilityTracker.startTracking();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        displayController.unbind();
        visibilityTracker.stopTracking();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs before super.onMeasure, so the measuring done there reads the layout params just
        // set.
        rendererLayout.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any visibility change of this view or of an ancestor makes the tracker recompute.
        visibilityTracker.update();
    }

    @Override
    public final View getBtnSkip() {
        return super.getBtnSkip();
    }

    /*
     * Public state updates
     */

    @Override
    public final void setDisplayConfiguration(AdConfig2 config) {
        // The configuration goes straight to the presenter; this view keeps no copy.
        displayController.setConfig(config);
    }

    public final void setMediaFile(@NonNull MediaFile mediaFile) {
        // Replaces the sizing limits and requests a new layout; the new size applies on the next
        // measure pass.
        rendererLayout.updateMedia(mediaFile);
    }
}
