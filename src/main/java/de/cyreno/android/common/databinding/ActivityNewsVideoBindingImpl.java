/*
 * Binds a NewsItem to the news video layout: teaser image, title and teaser text. The constructor
 * maps nine slots from the view tree, with slots 1 to 3 holding the bound views and slots 4 to 8
 * holding views found only by id, then requests a full rebind. setNewsItem stores the item, sets
 * flag 0x1 and requests a rebind. executeBindings then pushes the image URL, title and teaser
 * through CustomBindingAdapter, passing null for each when no item is set. The player, play
 * button, progress and error views only receive references here.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.NewsItem;
import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;
import de.cyreno.android.common.soccer.news.MonitoredVideoView;
import de.cyreno.android.common.ui.binding.CustomBindingAdapter;

/**
 * Layout activity_news_video.
 */
public class ActivityNewsVideoBindingImpl extends ActivityNewsVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views without binding expressions are found by id and placed after the root (slot 0) and
        // the three bound views (slots 1 to 3).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.butPlay, 4);
        sViewsWithIds.put(R.id.linAnchor, 5);
        sViewsWithIds.put(R.id.loading, 6);
        sViewsWithIds.put(R.id.tvVideoError, 7);
        sViewsWithIds.put(R.id.vidNewsVideo, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /* flag mapping: 0x1 newsItem, 0x2 full rebind */
    private long mDirtyFlags = -1L;

    public ActivityNewsVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: root, three bound views and five id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityNewsVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the slot mapping: 4 play button, 3 description, 5 anchor, 6
        // loading, 2 title, 7 error, 8 video, 1 teaser image.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (TextView) bindings[3], (FrameLayout) bindings[5], (ProgressBar) bindings[6], (TextView) bindings[2], (TextView) bindings[7], (MonitoredVideoView) bindings[8], (ImageView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags used to locate the bound views, so only the root keeps a tag, which
        // setRootTag sets next.
        this.description.setTag(null);
        this.title.setTag(null);
        this.vidTeaserImage.setTag(null);
        setRootTag(root);
        // A full rebind right away fills all three bound views, with nulls if no item has been
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.newsItem == variableId) {
            // Other ids return false; a value of another type here fails the cast.
            setNewsItem((NewsItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setNewsItem(@Nullable NewsItem newsItem) {
        // Stored before the flag is set, so the scheduled pass sees this item.
        this.mNewsItem = newsItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.newsItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and reset in one locked step, so a concurrent setNewsItem either
            // lands in this pass or schedules the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsItem newsItem = mNewsItem;
        // Mask 0x3 joins the item flag 0x1 and the full-rebind flag 0x2; the three views are
        // always refreshed together.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item passes null for the image, title and teaser alike.
            CustomBindingAdapter.loadImage(vidTeaserImage, newsItem == null ? null : newsItem.getImageUrl());
            CustomBindingAdapter.setText(title, newsItem == null ? null : newsItem.getTitle());
            CustomBindingAdapter.setText(description, newsItem == null ? null : newsItem.getTeaser());
        }
    }
}
