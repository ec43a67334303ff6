/*
 * Base layout for an ad. It inflates a fixed child layout into itself and keeps references to the
 * controls and renderers in that layout. Subclasses supply the placement id, the visible-area
 * share and how a display config is applied. The presenter in the same package shows and hides
 * these children through the getters and reads the two package-private flags. Every constructor
 * runs initViews, so all child references are set before any other method is called.
 */
package com.zalnenor.android.core.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.zalnenor.android.AdViewConfig;
import com.zalnenor.android.R;

/**
 * Convenience class to encapsulate all of our interactions with the views needed to show an ad.
 */
public abstract class AdView extends RelativeLayout implements AdViewConfig {

    private View progressBar;
    private ToggleButton btnMute;
    private ImageView shutter;
    private ImageView imageView;
    private TextureView textureView;
    private TextView skipText;
    private TextView btnMoreText;
    private View skipContainer;
    private View btnSkip;
    private View btnMore;
    private TextView countdown;
    private View primaryClickSurface;
    private View rendererContainer;

    /**
     * Read by the presenter: when true, the mute button stays hidden and the toggle-audibility tap
     * surface is turned off.
     */
    boolean forceHideVolumeControl;
    /**
     * Read by the presenter together with its own loading state; the progress bar shows only when
     * both are true.
     */
    boolean showLoadingIndicator;

    protected View getRendererContainer() {
        return rendererContainer;
    }

    /**
     * Kept so that the presenter can set this image on the shutter again each time it shows the
     * loading state.
     */
    private Drawable shutterDrawable;

    public void setForceHideVolumeControl(final boolean forceHideVolumeControl) {
        this.forceHideVolumeControl = forceHideVolumeControl;
    }

    public void setShowLoadingIndicator(final boolean showLoadingIndicator) {
        this.showLoadingIndicator = showLoadingIndicator;
    }

    /**
     * Abstract hooks: subclasses apply an AdConfig2, report how much of the view is visible, and
     * give a non-null placement id.
     */
    public abstract void setDisplayConfiguration(final AdConfig2 adConfig2);

    /**
     * For VideoAdView, VisibleAreaExtractor reads this value to rank views in MainViewHolder,
     * where higher values come first.
     */
    public abstract float getVisibleAreaPercentage();

    @NonNull
    public abstract String getPlacementId();

    public AdView(@NonNull final Context context) {
        super(context);
        initViews();
    }

    public AdView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AdView(@NonNull final Context context, @Nullable final AttributeSet attrs, @AttrRes final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AdView(@NonNull final Context context, @Nullable final AttributeSet attrs, @AttrRes final int defStyleAttr, @StyleRes final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Sets the image on the shutter at once and also stores it for later renders; the shutter
     * reference must already be set by initViews.
     */
    public void setShutterDrawable(final Drawable shutterDrawable) {
        this.shutterDrawable = shutterDrawable;
        this.shutter.setImageDrawable(shutterDrawable);
    }

    /**
     * Clears any existing children and inflates the ad layout into this view, so the findViewById
     * lookups below only find that layout's views.
     */
    private void initViews() {
        removeAllViews();
        inflate(getContext(), R.layout.feedad_ad_view_content, this);

        btnMute = findViewById(R.id.vb_btn_mute);
        btnMore = findViewById(R.id.vb_btn_more);
        btnMoreText = findViewById(R.id.vb_btn_more_text);
        countdown = findViewById(R.id.vb_countdown);
        progressBar = findViewById(R.id.progress);
        shutter = findViewById(R.id.vb_shutter);
        btnSkip = findViewById(R.id.vb_btn_skip);
        skipText = findViewById(R.id.vb_skip_text);
        skipContainer = findViewById(R.id.vb_skip_container);

        textureView = findViewById(R.id.vb_video_renderer);
        imageView = findViewById(R.id.vb_image_renderer);

        primaryClickSurface = findViewById(R.id.vb_primary_click_surface);

        rendererContainer = findViewById(R.id.vb_renderer_container);

        // Both flags are reset here, so values set before this runs are overwritten with "show
        // volume control" and "show loading indicator".
        forceHideVolumeControl = false;
        showLoadingIndicator = true;
    }

    protected ToggleButton getBtnMute() {
        return btnMute;
    }

    public View getProgressBar() {
        return progressBar;
    }

    public ImageView getShutter() {
        return shutter;
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    protected View getSkipContainer() {
        return skipContainer;
    }

    protected TextView getSkipText() {
        return skipText;
    }

    protected View getBtnSkip() {
        return btnSkip;
    }

    protected TextView getBtnMoreText() {
        return btnMoreText;
    }

    public View getBtnMore() {
        return btnMore;
    }

    protected TextView getCountdown() {
        return countdown;
    }

    protected View getPrimaryClickSurface() {
        return primaryClickSurface;
    }

    protected Drawable getShutterDrawable() {
        return shutterDrawable;
    }

    /**
     * Adds the view tag in parentheses so that log output can tell ad views apart.
     */
    @Override
    public String toString() {
        return super.toString() + " (" + getTag() + ")";
    }
}
