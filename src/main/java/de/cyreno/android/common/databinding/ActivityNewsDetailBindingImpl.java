/*
 * Binds a NewsItem's title and teaser to two TextViews through CustomBindingAdapter; the ad view,
 * toolbar and web view are only handed to the base class as references. mapBindings fills six
 * slots: the NestedScrollView root at 0, the two text views found by layout tag at 1 and 2, and
 * the id-mapped views at 3 to 5. setNewsItem stores the item, raises bit 0x1 and requests a
 * rebind, and executeBindings then reads the item once and updates both texts together.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.NewsItem;
import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.ui.AdMediationLayout;
import de.cyreno.android.common.ui.binding.CustomBindingAdapter;

/**
 * The text of a news article: title, teaser, body and an ad.
 */
public class ActivityNewsDetailBindingImpl extends ActivityNewsDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adView, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.wvNewsContent, 5);
    }

    @NonNull
    private final NestedScrollView mboundView0;

    /* flag mapping: 0x1 newsItem, 0x2 full rebind */
    private long mDirtyFlags = -1L;

    public ActivityNewsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, two tagged text views and three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityNewsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AdMediationLayout) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (LinearLayout) bindings[4], (WebView) bindings[5]);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.teaser.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit, so the first bind sets both texts even before any item
            // is given.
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
        // Any other id returns false; a value for newsItem that is not a NewsItem throws
        // ClassCastException.
        if (BR.newsItem == variableId) {
            setNewsItem((NewsItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setNewsItem(@Nullable NewsItem newsItem) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so both texts come from the same item even if setNewsItem runs
        // during the bind.
        NewsItem newsItem = mNewsItem;
        // 0x3 matches either bit: a new item (0x1) or a full rebind (0x2). E.g. after
        // invalidateAll alone the flags are 0x2, which still passes, and a null item passes null
        // for both texts.
        if ((dirtyFlags & 0x3L) != 0) {
            CustomBindingAdapter.setText(title, newsItem == null ? null : newsItem.getTitle());
            CustomBindingAdapter.setText(teaser, newsItem == null ? null : newsItem.getTeaser());
        }
    }
}
