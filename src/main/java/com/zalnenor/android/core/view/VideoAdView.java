/*
 * Base ad view for video that takes every state source from shared getInstance stores and
 * registers itself in MainViewHolder's visible views. Each constructor builds the same helpers: a
 * visibility tracker, a RendererLayout for container sizing, an AdViewPresenter fed by the
 * PresenterSource getters, and a SurfaceBinder tied to TextureSurfaceManager. On attach the view
 * joins the visible views, binds the presenter, starts tracking and asks the surface provider for
 * a surface. Detach undoes these steps. Visible-area changes go to the FeedAd service when it is
 * ready; otherwise the view is parked as the manager's pending view.
 */
package com.zalnenor.android.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalnenor.android.FeedAd;
import com.zalnenor.android.core.AdState;
import com.zalnenor.android.core.AdStateStore;
import com.zalnenor.android.core.FeedAdManager;
import com.zalnenor.android.core.FeedAdService;
import com.zalnenor.android.core.media.AdPlayer;
import com.zalnenor.android.core.media.AudioController;
import com.zalnenor.android.core.media.DefaultSessionStore;
import com.zalnenor.android.core.media.PlayerStateStore;
import com.zalnenor.android.core.media.ProgressStore;
import com.zalnenor.android.core.media.ProgressTracker;
import com.zalnenor.android.functional.Observable2;
import com.zalnenor.android.i.model.MediaFile;

import java.lang.ref.WeakReference;

/**
 * AdView implementation for video ads.
 */
public abstract class VideoAdView extends AdView implements AdViewPresenter.PresenterSource {

    private final VisibilityTracker visibilityTracker;

    private final AdViewPresenter<VideoAdView> displayController;
    private final RendererLayout<VideoAdView> rendererLayout;
    /**
     * Holds this view as surfaceOwner and TextureSurfaceManager's instance as surfaceProvider;
     * onAttachedToWindow and onBecomeMainView both reach these through its fields.
     */
    private final SurfaceBinder textureHandler;

    /**
     * All four constructors build the same four helpers after the super call; only that super call
     * differs.
     */
    public VideoAdView(Context context) {
        super(context);
        visibilityTracker = new VisibilityTracker(this, pct -> this.onVisibleAreaChanged((float) pct));
        rendererLayout = new RendererLayout<>(this);
        displayController = new AdViewPresenter<>(this);
        textureHandler = new SurfaceBinder<>(this, TextureSurfaceManager.getInstance());
    }

    public VideoAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        visibilityTracker = new VisibilityTracker(this, pct -> this.onVisibleAreaChanged((float) pct));
        rendererLayout = new RendererLayout<>(this);
        displayController = new AdViewPresenter<>(this);
        textureHandler = new SurfaceBinder<>(this, TextureSurfaceManager.getInstance());
    }

    public VideoAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        visibilityTracker = new VisibilityTracker(this, pct -> this.onVisibleAreaChanged((float) pct));
        rendererLayout = new RendererLayout<>(this);
        displayController = new AdViewPresenter<>(this);
        textureHandler = new SurfaceBinder<>(this, TextureSurfaceManager.getInstance());
    }

    public VideoAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        visibilityTracker = new VisibilityTracker(this, pct -> this.onVisibleAreaChanged((float) pct));
        rendererLayout = new RendererLayout<>(this);
        displayController = new AdViewPresenter<>(this);
        textureHandler = new SurfaceBinder<>(this, TextureSurfaceManager.getInstance());
    }

    /*
     * PresenterSource implementation
     */

    /**
     * Get the {@link AdState}.
     *
     * @return an instance of {@link AdState}
     */
    @Override
    @NonNull
    public AdState getAdState() {
        return AdStateStore.getInstance();
    }

    /**
     * Get the player state.
     *
     * @return an instance of {@link Observable2} containing {@link AdPlayer.PlayerState2}
     */
    @Override
    @NonNull
    public Observable2<AdPlayer.PlayerState2> getPlayerState() {
        return PlayerStateStore.getInstance();
    }

    /**
     * Get the playback progress.
     *
     * @return an instance of {@link Observable2} containing {@link ProgressTracker.Progress}
     */
    @Override
    @NonNull
    public Observable2<ProgressTracker.Progress> getProgress() {
        return ProgressStore.getInstance();
    }

    /**
     * Get the shutter state.
     *
     * @return an instance of {@link Observable2} containing {@link Boolean}
     */
    @Override
    @NonNull
    public Observable2<Boolean> getShutterState() {
        // ShutterState's single lazily created instance, so every view reads the same shutter
        // flag.
        return ShutterState.getInstance();
    }

    /**
     * Get the area of the View that is visible on screen.
     *
     * @return the last value reported by the visibility tracker
     */
    @Override
    public float getVisibleAreaPercentage() {
        return visibilityTracker.visiblePercentage;
    }

    /**
     * Get the volume state.
     *
     * @return an instance of {@link AudioController}
     */
    @Override
    @NonNull
    public AudioController getVolume() {
        return DefaultSessionStore.getInstance();
    }

    /*
     * Android lifecycle
     */

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers in MainViewHolder's visible views before binding; onDetachedFromWindow removes
        // it as its last step.
        MainViewHolder.getInstance().visibleViews.add(this);
        displayController.bind();
        visibilityTracker.startTracking();

        // Asks the provider for a surface for this view and applies whatever it returns; the
        // listener installed next receives later texture callbacks through
        // SurfaceTextureCallbacks.
        textureHandler.applySurface(textureHandler.surfaceProvider.requestSurface2(textureHandler.surfaceOwner));
        textureHandler.surfaceOwner.getTextureView().setSurfaceTextureListener(
                new SurfaceTextureCallbacks(textureHandler.surfaceOwner, textureHandler.surfaceProvider));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        displayController.unbind();
        visibilityTracker.stopTracking();

        // Clearing the listener stops SurfaceTextureCallbacks from receiving further texture
        // events for this view after detach.
        textureHandler.surfaceOwner.getTextureView().setSurfaceTextureListener(null);

        MainViewHolder.getInstance().visibleViews.remove(this);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs before super.onMeasure, so the measuring done there reads the layout params just
        // set.
        rendererLayout.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any visibility change of this view or of an ancestor makes the tracker recompute.
        visibilityTracker.update();
    }

    /**
     * Notify the FeedAd core about the change in the visible area of this View.
     *
     * @param pct the visible area
     */
    private void onVisibleAreaChanged(float pct) {
        // Adds this view to the visible views on every report, even when the early return below
        // fires.
        MainViewHolder.getInstance().visibleViews.add(this);

        FeedAdManager feedAdManager = FeedAdManager.getInstance();
        // Nothing is forwarded while the manager is disabled or FeedAd reports itself unsupported.
        if (!feedAdManager.isEnabled() || !FeedAd.isSupported()) {
            return;
        }

        FeedAdService service = feedAdManager.service;
        // When the service is missing or not ready, this view is held only weakly as the pending
        // view, replacing any earlier one, so the manager does not keep it alive; pct is not
        // stored with it.
        if (service != null && service.ready) {
            service.notifyVisible(this, pct);
        } else {
            feedAdManager.pendingView = new WeakReference<>(this);
        }
    }

    public void onBecomeMainView() {
        // Requests and applies a surface again, the same step onAttachedToWindow runs.
        textureHandler.applySurface(textureHandler.surfaceProvider.requestSurface2(textureHandler.surfaceOwner));
    }

    /*
     * Public state updates
     */

    @Override
    public void setDisplayConfiguration(AdConfig2 config) {
        // The configuration goes straight to the presenter; this view keeps no copy.
        displayController.setConfig(config);
    }

    public void setMediaFile(@NonNull MediaFile mediaFile) {
        // Replaces the sizing limits and requests a new layout; the new size applies on the next
        // measure pass.
        rendererLayout.updateMedia(mediaFile);
    }
}
