/*
 * Holds typed references to the news video layout's views plus the bindable NewsItem, and leaves
 * setNewsItem to the concrete binding. The views are public final and fixed at construction, so
 * screen code can reach the player, play button, progress bar and error text directly. The
 * NewsItem is the only bound data.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.NewsItem;
import de.cyreno.android.common.soccer.news.MonitoredVideoView;

/**
 * A news video: the player over its teaser image, with play button, progress and error views, then
 * title and teaser.
 */
public abstract class ActivityNewsVideoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView butPlay;
    @NonNull
    public final TextView description;
    @NonNull
    public final FrameLayout linAnchor;
    @NonNull
    public final ProgressBar loading;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tvVideoError;
    @NonNull
    public final MonitoredVideoView vidNewsVideo;
    @NonNull
    public final ImageView vidTeaserImage;
    @Bindable
    protected NewsItem mNewsItem;

    /**
     * The views arrive in the order chosen by the subclass's slot mapping and are stored without
     * checks.
     */
    protected ActivityNewsVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView butPlay, TextView description, FrameLayout linAnchor, ProgressBar loading, TextView title, TextView tvVideoError, MonitoredVideoView vidNewsVideo, ImageView vidTeaserImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.butPlay = butPlay;
        this.description = description;
        this.linAnchor = linAnchor;
        this.loading = loading;
        this.title = title;
        this.tvVideoError = tvVideoError;
        this.vidNewsVideo = vidNewsVideo;
        this.vidTeaserImage = vidTeaserImage;
    }

    /**
     * The implementation stores the item, marks it dirty and schedules a rebind; null is allowed
     * and clears the bound views.
     */
    public abstract void setNewsItem(@Nullable NewsItem newsItem);
}
