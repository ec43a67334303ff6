/*
 * Binds an ArticleNewsAdapterItem, a NewsAgeTextFormatter and a click listener onto a card that
 * holds an image, a title, a time label and a teaser label. Each setter stores its value, ORs one
 * bit into mDirtyFlags and requests a rebind. Later, executeBindings takes and clears those bits
 * and recomputes only the view values whose inputs changed. Bits 0x1, 0x2 and 0x4 belong to the
 * item, the formatter and the listener, and 0x8, set by invalidateAll, refreshes every view. The
 * setters, invalidateAll, hasPendingBindings and executeBindings touch mDirtyFlags only inside
 * synchronized(this).
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.BR;

public class SoccerNewsCardArticleBindingImpl extends SoccerNewsCardArticleBinding {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no extra id-to-slot table
     * for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    private OnClickListenerImpl mOnNewsCardClickListenerOnClickAndroidViewViewOnClickListener;

    /**
     * mapBindings collects the five bound views into an array indexed by slot, and the private
     * constructor then casts each slot to its view type.
     */
    public SoccerNewsCardArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SoccerNewsCardArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are card 0, image 1, title 2, time 3 and teaser 4. Time is passed before title
        // because that is the parent constructor's parameter order, so swapping these two casts
        // would put the age text into the title view.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.card.setTag(null);
        this.imageVideoBackground.setTag(null);
        // The teaser view has no public field and is held privately for setTextAndVisibility.
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        // Links this binding to its root view so the binding can later be found from that view.
        setRootTag(root);
        // Sets the full-refresh bit, so the first binding pass fills every view even if no setter
        // has been called yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, because every mask tested in executeBindings
                // (0xb, 0x9, 0xc) contains 0x8, which makes any other pending bit redundant.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, since the layout has no included child
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false, so the caller learns that the id is not one of these three
        // variables. A value of the wrong type for a known id fails its cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.articleNewsAdapterItem == variableId) {
            setArticleNewsAdapterItem((de.cyreno.android.common.soccer.news.NewsAdapter.ArticleNewsAdapterItem) variable);
        }
        else if (BR.newsAgeTextFormatter == variableId) {
            setNewsAgeTextFormatter((de.cyreno.android.common.soccer.news.NewsAdapter.NewsAgeTextFormatter) variable);
        }
        else if (BR.onNewsCardClickListener == variableId) {
            setOnNewsCardClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArticleNewsAdapterItem(@Nullable de.cyreno.android.common.soccer.news.NewsAdapter.ArticleNewsAdapterItem ArticleNewsAdapterItem) {
        // The field is stored before bit 0x1 is marked, so a pass that sees the bit also sees the
        // new item. requestRebind schedules a binding pass instead of running it here.
        this.mArticleNewsAdapterItem = ArticleNewsAdapterItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.articleNewsAdapterItem);
        super.requestRebind();
    }

    @Override
    public void setNewsAgeTextFormatter(@Nullable de.cyreno.android.common.soccer.news.NewsAdapter.NewsAgeTextFormatter NewsAgeTextFormatter) {
        // Bit 0x2 refreshes only the time label, because the formatter feeds nothing else.
        this.mNewsAgeTextFormatter = NewsAgeTextFormatter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.newsAgeTextFormatter);
        super.requestRebind();
    }

    @Override
    public void setOnNewsCardClickListener(@Nullable android.view.View.OnClickListener OnNewsCardClickListener) {
        // Bit 0x4 only re-wraps the listener and reassigns it to the card.
        this.mOnNewsCardClickListener = OnNewsCardClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onNewsCardClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the parent is 0, so no observable fields are registered
        // and this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock. A setter called while the views
        // are being written sets fresh bits and triggers another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidTeamsNewsAdapterBaseNewsAdapterItemGetNewsItemTeaser = null;
        boolean androidTeamsNewsAdapterArticleNewsAdapterItemGetNewsItemKlassEqualsArticle = false;
        int androidTeamsNewsAdapterArticleNewsAdapterItemGetNewsItemKlassEqualsArticleViewVISIBLEViewGONE = 0;
        java.lang.String androidTeamsNewsAdapterBaseNewsAdapterItemGetNewsItemImageSmallUrl = null;
        java.lang.String androidTeamsNewsAdapterArticleNewsAdapterItemGetNewsItemTitleShort = null;
        de.cyreno.android.api.models.NewsItem androidTeamsNewsAdapterArticleNewsAdapterItemGetNewsItem = null;
        // The fields are copied into locals once, so every view in this pass is computed from the
        // same item, formatter and listener.
        de.cyreno.android.common.soccer.news.NewsAdapter.NewsAgeTextFormatter androidTeamsNewsAdapterNewsAgeTextFormatter = mNewsAgeTextFormatter;
        String androidTeamsNewsAdapterNewsAgeTextFormatter_newsItem_DynamicNewsAgeTextFormatter_getString = null;
        org.joda.time.DateTime androidTeamsNewsAdapterNewsAgeTextFormatter_newsItemGetPublishedAt = null;
        android.view.View.OnClickListener androidTeamsNewsAdapterOnNewsCardClickListener = mOnNewsCardClickListener;
        OnClickListenerImpl androidTeamsNewsAdapterOnNewsCardClickListenerOnClickAndroidViewViewOnClickListener = null;
        java.lang.String androidTeamsNewsAdapterBaseNewsAdapterItemGetNewsItemKlass = null;
        de.cyreno.android.common.soccer.news.NewsAdapter.BaseNewsAdapterItem androidTeamsNewsAdapterBaseNewsAdapterItem = mArticleNewsAdapterItem;
        de.cyreno.android.api.models.NewsItem androidTeamsNewsAdapterBaseNewsAdapterItemGetNewsItem = null;

        // Mask 0xb covers the item, the formatter and full refresh, because all three affect the
        // time text. For example, if only the formatter changed (flags 0x2), 0x2 & 0xb is nonzero,
        // so publishedAt and the age string are recomputed. Meanwhile 0x2 & 0x9 is zero, so the
        // title, teaser and image are skipped.
        if ((dirtyFlags & 0xbL) != 0) {

                    if (androidTeamsNewsAdapterBaseNewsAdapterItem != null) {
                        // read item.newsItem
                        androidTeamsNewsAdapterArticleNewsAdapterItemGetNewsItem = androidTeamsNewsAdapterBaseNewsAdapterItem.getNewsItem();
                    }

            // Mask 0x9 covers the item or full refresh, which are the only inputs of the teaser,
            // title, image and teaser visibility.
            if ((dirtyFlags & 0x9L) != 0) {

                    if (androidTeamsNewsAdapterArticleNewsAdapterItemGetNewsItem != null) {
                        // read item.newsItem.teaser
                        androidTeamsNewsAdapterBaseNewsAdapterItemGetNewsItemTeaser = androidTeamsNewsAdapterArticleNewsAdapterItemGetNewsItem.getTeaser();
                        // read item.newsItem.klass
                        androidTeamsNewsAdapterBaseNewsAdapterItemGetNewsItemKlass = androidTeamsNewsAdapterArticleNewsAdapterItemGetNewsItem.getKlass();
                        // read item.newsItem.titleShort
                        androidTeamsNewsAdapterArticleNewsAdapterItemGetNewsItemTitleShort = androidTeamsNewsAdapterArticleNewsAdapterItemGetNewsItem.getTitleShort();
                    }
                    // read item.newsItem.klass.equals("article")
                    androidTeamsNewsAdapterArticleNewsAdapterItemGetNewsItemKlassEqualsArticle = androidTeamsNewsAdapterBaseNewsAdapterItemGetNewsItemKlass != null ? androidTeamsNewsAdapterBaseNewsAdapterItemGetNewsItemKlass.equals("article") : false;
                // The teaser is VISIBLE only when klass equals "article". A null item, null
                // newsItem or null klass yields false and therefore GONE. The 0x20 and 0x10 bits
                // go only into the local copy of the flags, never back into mDirtyFlags.
                if((dirtyFlags & 0x9L) != 0) {
                    if(androidTeamsNewsAdapterArticleNewsAdapterItemGetNewsItemKlassEqualsArticle) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read (item.newsItem.klass.equals("article")) ? ViewVISIBLE : ViewGONE
                    androidTeamsNewsAdapterArticleNewsAdapterItemGetNewsItemKlassEqualsArticleViewVISIBLEViewGONE = androidTeamsNewsAdapterArticleNewsAdapterItemGetNewsItemKlassEqualsArticle ? android.view.View.VISIBLE : android.view.View.GONE;

            }

                // With a null item or newsItem, publishedAt stays null and is still handed to the
                // formatter below.
                if(androidTeamsNewsAdapterArticleNewsAdapterItemGetNewsItem != null) {
                        // read item.newsItem.publishedAt
                        androidTeamsNewsAdapterNewsAgeTextFormatter_newsItemGetPublishedAt = androidTeamsNewsAdapterArticleNewsAdapterItemGetNewsItem.getPublishedAt();
                }

                // A null formatter leaves the age string null, so the time label receives null
                // text.
                if(androidTeamsNewsAdapterNewsAgeTextFormatter != null) {
                        // read newsAgeTextFormatter.getString(item.newsItem.publishedAt)
                        androidTeamsNewsAdapterNewsAgeTextFormatter_newsItem_DynamicNewsAgeTextFormatter_getString = androidTeamsNewsAdapterNewsAgeTextFormatter.getString(androidTeamsNewsAdapterNewsAgeTextFormatter_newsItemGetPublishedAt);
                }

            // The news item is fetched again here, and the image URL is read only when the item or
            // full-refresh bit is set.
            if ((dirtyFlags & 0x9L) != 0) {
                    if (androidTeamsNewsAdapterBaseNewsAdapterItem != null) {
                        // read item.newsItem
                        androidTeamsNewsAdapterBaseNewsAdapterItemGetNewsItem = androidTeamsNewsAdapterBaseNewsAdapterItem.getNewsItem();
                    }
                    if (androidTeamsNewsAdapterBaseNewsAdapterItemGetNewsItem != null) {
                        // read item.newsItem.imageSmallUrl
                        androidTeamsNewsAdapterBaseNewsAdapterItemGetNewsItemImageSmallUrl = androidTeamsNewsAdapterBaseNewsAdapterItemGetNewsItem.getImageSmallUrl();
                    }
            }
        }
        // Mask 0xc covers the listener or full refresh.
        if ((dirtyFlags & 0xcL) != 0) {

                    // A single OnClickListenerImpl is created on first use and then reused, with
                    // setValue swapping its target. setValue returns null for a null listener, so
                    // clearing the listener removes the card's click handler instead of attaching
                    // an empty wrapper.
                    if(androidTeamsNewsAdapterOnNewsCardClickListener != null) {
                        // read onNewsCardClickListener::onClick
                        androidTeamsNewsAdapterOnNewsCardClickListenerOnClickAndroidViewViewOnClickListener = (((mOnNewsCardClickListenerOnClickAndroidViewViewOnClickListener == null) ? (mOnNewsCardClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mOnNewsCardClickListenerOnClickAndroidViewViewOnClickListener).setValue(androidTeamsNewsAdapterOnNewsCardClickListener));
                    }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // Passing null here clears the card's click listener.
            this.card.setOnClickListener(androidTeamsNewsAdapterOnNewsCardClickListenerOnClickAndroidViewViewOnClickListener);
        }
        // Views are written only after all values are computed, and each view group is written
        // under the same mask that produced its inputs.
        if ((dirtyFlags & 0x9L) != 0) {

            // Image loading, text and visibility go through static CustomBindingAdapter methods,
            // which may receive null values when the item or newsItem is null.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.imageVideoBackground, androidTeamsNewsAdapterBaseNewsAdapterItemGetNewsItemImageSmallUrl);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setTextAndVisibility(this.mboundView4, androidTeamsNewsAdapterBaseNewsAdapterItemGetNewsItemTeaser, androidTeamsNewsAdapterArticleNewsAdapterItemGetNewsItemKlassEqualsArticleViewVISIBLEViewGONE);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.title, androidTeamsNewsAdapterArticleNewsAdapterItemGetNewsItemTitleShort);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The time label is written whenever the item, the formatter or a full refresh is
            // pending.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.time, androidTeamsNewsAdapterNewsAgeTextFormatter_newsItem_DynamicNewsAgeTextFormatter_getString);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * This is the listener that clicks are forwarded to, replaced on each setValue call.
         */
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returns this only when there is a target, so the caller can pass the result straight
            // to setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to the current target. The wrapper is attached to the card only
            // while the target is non-null.
            this.value.onClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
