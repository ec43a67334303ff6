/*
 * Binds a VideoNewsAdapterItem, a NewsAgeTextFormatter and a card click listener onto a card with
 * an image, a title and a time label. It uses the same dirty-bit scheme as the article card, but
 * with different bits: 0x1 is the listener, 0x2 the item, 0x4 the formatter and 0x8 full refresh.
 * Each setter marks its bit under the object lock and requests a rebind. executeBindings then
 * clears the bits and refreshes only the views those bits feed. This layout has no teaser view and
 * no visibility rule, so mapBindings collects four views.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.BR;

public class SoccerNewsCardVideoBindingImpl extends SoccerNewsCardVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // variables
    private OnClickListenerImpl mOnNewsCardClickListenerOnClickAndroidViewViewOnClickListener;

    public SoccerNewsCardVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: card 0, image 1, title 2 and time 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SoccerNewsCardVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Time (slot 3) is passed before title (slot 2) to match the parent constructor's
        // parameter order.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.card.setTag(null);
        this.imageVideoBackground.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass fills every view before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings (0x9, 0xe, 0xa) includes 0x8, so this
                // single bit refreshes every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false, and a value of the wrong type for a known id throws
        // ClassCastException at its cast.
        boolean variableSet = true;
        if (BR.onNewsCardClickListener == variableId) {
            setOnNewsCardClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.videoNewsAdapterItem == variableId) {
            setVideoNewsAdapterItem((de.cyreno.android.common.soccer.news.NewsAdapter.VideoNewsAdapterItem) variable);
        }
        else if (BR.newsAgeTextFormatter == variableId) {
            setNewsAgeTextFormatter((de.cyreno.android.common.soccer.news.NewsAdapter.NewsAgeTextFormatter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnNewsCardClickListener(@Nullable android.view.View.OnClickListener OnNewsCardClickListener) {
        this.mOnNewsCardClickListener = OnNewsCardClickListener;
        synchronized(this) {
            // Bit 0x1 affects only the card's click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onNewsCardClickListener);
        super.requestRebind();
    }

    @Override
    public void setVideoNewsAdapterItem(@Nullable de.cyreno.android.common.soccer.news.NewsAdapter.VideoNewsAdapterItem VideoNewsAdapterItem) {
        this.mVideoNewsAdapterItem = VideoNewsAdapterItem;
        synchronized(this) {
            // Bit 0x2 refreshes the image, the title and the time, since all three come from the
            // item's newsItem.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.videoNewsAdapterItem);
        super.requestRebind();
    }

    @Override
    public void setNewsAgeTextFormatter(@Nullable de.cyreno.android.common.soccer.news.NewsAdapter.NewsAgeTextFormatter NewsAgeTextFormatter) {
        this.mNewsAgeTextFormatter = NewsAgeTextFormatter;
        synchronized(this) {
            // Bit 0x4 refreshes only the time label.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.newsAgeTextFormatter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock means a setter that runs
            // during this pass schedules a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidTeamsNewsAdapterBaseNewsAdapterItemGetNewsItemImageSmallUrl = null;
        android.view.View.OnClickListener androidTeamsNewsAdapterOnNewsCardClickListener = mOnNewsCardClickListener;
        OnClickListenerImpl androidTeamsNewsAdapterOnNewsCardClickListenerOnClickAndroidViewViewOnClickListener = null;
        java.lang.String androidTeamsNewsAdapterNewsAgeTextFormatter_newsItem_DynamicNewsAgeTextFormatter_getString = null;
        // The item is held as its BaseNewsAdapterItem supertype, because only getNewsItem is read
        // from it.
        de.cyreno.android.common.soccer.news.NewsAdapter.BaseNewsAdapterItem androidTeamsNewsAdapterVideoNewsAdapterItem = mVideoNewsAdapterItem;
        java.lang.String androidTeamsNewsAdapterArticleNewsAdapterItemGetNewsItemTitleShort = null;
        de.cyreno.android.common.soccer.news.NewsAdapter.NewsAgeTextFormatter androidTeamsNewsAdapterNewsAgeTextFormatter = mNewsAgeTextFormatter;
        org.joda.time.DateTime androidTeamsNewsAdapterNewsAgeTextFormatter_newsItemGetPublishedAt = null;
        de.cyreno.android.api.models.NewsItem androidTeamsNewsAdapterArticleNewsAdapterItemGetNewsItem = null;
        de.cyreno.android.api.models.NewsItem androidTeamsNewsAdapterBaseNewsAdapterItemGetNewsItem = null;

        // Mask 0x9 covers the listener or full refresh. The single OnClickListenerImpl is reused,
        // and a null listener maps to no listener on the card.
        if ((dirtyFlags & 0x9L) != 0) {

                    if(androidTeamsNewsAdapterOnNewsCardClickListener != null) {
                        // read onNewsCardClickListener::onClick
                        androidTeamsNewsAdapterOnNewsCardClickListenerOnClickAndroidViewViewOnClickListener = (((mOnNewsCardClickListenerOnClickAndroidViewViewOnClickListener == null) ? (mOnNewsCardClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mOnNewsCardClickListenerOnClickAndroidViewViewOnClickListener).setValue(androidTeamsNewsAdapterOnNewsCardClickListener));
                    }
        }
        // Mask 0xe covers the item, the formatter or full refresh. For example, calling only
        // setNewsAgeTextFormatter gives flags 0x4. Then 0x4 & 0xe is nonzero, so publishedAt and
        // the age string are recomputed, while 0x4 & 0xa is zero, so the title and image stay
        // untouched.
        if ((dirtyFlags & 0xeL) != 0) {

                    if (androidTeamsNewsAdapterVideoNewsAdapterItem != null) {
                        // read item.newsItem
                        androidTeamsNewsAdapterArticleNewsAdapterItemGetNewsItem = androidTeamsNewsAdapterVideoNewsAdapterItem.getNewsItem();
                    }
                // Mask 0xa covers the item or full refresh, because the title depends only on the
                // item.
                if ((dirtyFlags & 0xaL) != 0) {
                        if (androidTeamsNewsAdapterArticleNewsAdapterItemGetNewsItem != null) {
                            // read item.newsItem.titleShort
                            androidTeamsNewsAdapterArticleNewsAdapterItemGetNewsItemTitleShort = androidTeamsNewsAdapterArticleNewsAdapterItemGetNewsItem.getTitleShort();
                        }
                }

                // With a null item or newsItem, publishedAt stays null and still reaches the
                // formatter.
                if(androidTeamsNewsAdapterArticleNewsAdapterItemGetNewsItem != null) {
                        // read item.newsItem.publishedAt
                        androidTeamsNewsAdapterNewsAgeTextFormatter_newsItemGetPublishedAt = androidTeamsNewsAdapterArticleNewsAdapterItemGetNewsItem.getPublishedAt();
                }

                // Without a formatter, the age string stays null and the time label gets null
                // text.
                if(androidTeamsNewsAdapterNewsAgeTextFormatter != null) {
                        // read newsAgeTextFormatter.getString(item.newsItem.publishedAt)
                        androidTeamsNewsAdapterNewsAgeTextFormatter_newsItem_DynamicNewsAgeTextFormatter_getString = androidTeamsNewsAdapterNewsAgeTextFormatter.getString(androidTeamsNewsAdapterNewsAgeTextFormatter_newsItemGetPublishedAt);
                }

                // The image URL is read under the same item-or-full-refresh mask that writes the
                // image below.
                if ((dirtyFlags & 0xaL) != 0) {
                        if (androidTeamsNewsAdapterVideoNewsAdapterItem != null) {
                            // read item.newsItem
                            androidTeamsNewsAdapterBaseNewsAdapterItemGetNewsItem = androidTeamsNewsAdapterVideoNewsAdapterItem.getNewsItem();
                        }
                        if (androidTeamsNewsAdapterBaseNewsAdapterItemGetNewsItem != null) {
                            // read item.newsItem.imageSmallUrl
                            androidTeamsNewsAdapterBaseNewsAdapterItemGetNewsItemImageSmallUrl = androidTeamsNewsAdapterBaseNewsAdapterItemGetNewsItem.getImageSmallUrl();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            // A null value here removes the card's click listener.
            this.card.setOnClickListener(androidTeamsNewsAdapterOnNewsCardClickListenerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The image and the title change together, since both come only from the item.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.imageVideoBackground, androidTeamsNewsAdapterBaseNewsAdapterItemGetNewsItemImageSmallUrl);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.title, androidTeamsNewsAdapterArticleNewsAdapterItemGetNewsItemTitleShort);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The time label is rewritten whenever the item, the formatter or a full refresh is
            // pending.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.time, androidTeamsNewsAdapterNewsAgeTextFormatter_newsItem_DynamicNewsAgeTextFormatter_getString);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returns null for a null target, so the card ends up with no listener instead of an
            // empty wrapper.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to the listener most recently given to setValue.
            this.value.onClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
