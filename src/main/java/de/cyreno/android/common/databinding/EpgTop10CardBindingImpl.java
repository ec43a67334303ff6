/*
 * Binds a top-10 card layout to a list position, a broadcast, a show, a channel and a click
 * listener. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and recomputes only the view values whose
 * inputs changed. The title shows the broadcast's full title, or the show title when that is null.
 * A click on the card passes the current show, broadcast and channel to the click listener.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;

public class EpgTop10CardBindingImpl extends EpgTop10CardBinding implements de.cyreno.android.common.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids belong to views with no binding expressions. They take slots 7 and 8 of the
        // bindings array, after the tagged views in slots 0 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerImage, 7);
        sViewsWithIds.put(R.id.descriptionContainer, 8);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView3;
    /**
     * A single listener instance, created with this binding and source id 1, is attached to the
     * card. _internalCallbackOnClick ignores the id.
     */
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = -1L;

    public EpgTop10CardBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills a 9-slot array that the private constructor casts slot by slot. The
        // layout and these indexes must stay in step.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EpgTop10CardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no variable here is an observable that the binding
        // registers for changes.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (de.cyreno.android.common.livetv.ui.views.LiveStreamBadge) bindings[6]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views, so they
        // no longer hold binding data.
        this.broadcastImage.setTag(null);
        this.broadcastTitle.setTag(null);
        this.card.setTag(null);
        this.channelImage.setTag(null);
        this.channelName.setTag(null);
        this.liveStreamBadge.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new de.cyreno.android.common.generated.callback.OnClickListener(this, 1);
        // This runs last, after mCallback1 exists, because the first binding pass attaches that
        // listener to the card.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is a bit no setter uses, and it forces every view to refresh once. The
                // variable bits are 0x1 position, 0x2 broadcast, 0x4 click listener, 0x8 show and
                // 0x10 channel. Each mask in executeBindings combines 0x20 with the bits its view
                // reads.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the -1 the field starts with, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.position == variableId) {
            // The cast unboxes, so a null position throws NullPointerException. Any wrong value
            // type throws ClassCastException, while an unknown id just returns false.
            setPosition((int) variable);
        }
        else if (BR.broadcast == variableId) {
            setBroadcast((de.cyreno.android.api.models.Broadcast) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((de.cyreno.android.common.epg.ui.highlights.OnItemClickListener) variable);
        }
        else if (BR.show == variableId) {
            setShow((de.cyreno.android.api.models.Show) variable);
        }
        else if (BR.channel == variableId) {
            setChannel((de.cyreno.android.api.models.Channel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // The bit is set under the lock that executeBindings uses to take and clear the flags,
            // so a change made during a pass is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    public void setBroadcast(@androidx.annotation.Nullable de.cyreno.android.api.models.Broadcast Broadcast) {
        this.mBroadcast = Broadcast;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.broadcast);
        super.requestRebind();
    }
    public void setClickListener(@androidx.annotation.Nullable de.cyreno.android.common.epg.ui.highlights.OnItemClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x4 appears in no mask below, so a new listener updates no view. The click
            // handler reads the field at click time instead.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    public void setShow(@androidx.annotation.Nullable de.cyreno.android.api.models.Show Show) {
        this.mShow = Show;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.show);
        super.requestRebind();
    }
    public void setChannel(@androidx.annotation.Nullable de.cyreno.android.api.models.Channel Channel) {
        this.mChannel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.channel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The pass copies and clears the flags atomically, then works only on the copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int position = mPosition;
        de.cyreno.android.api.models.Broadcast broadcast = mBroadcast;
        de.cyreno.android.api.models.Show show = mShow;
        de.cyreno.android.api.models.Channel channel = mChannel;
        // set when the broadcast has no full title and the show title is shown instead
        boolean useShowTitle = false;
        java.lang.String positionMboundView3AndroidStringEpgHighlightsTop10Position = null;
        java.lang.String broadcastBestAvailableShowImageBroadcastImageAndroidStringUrl = null;
        java.lang.String broadcastFullTitle = null;
        java.lang.String showTitle = null;
        java.lang.String channelName = null;
        java.lang.String channelImageLarge = null;
        java.lang.String channelImageColoredLight = null;

        if ((dirtyFlags & 0x21L) != 0) {
            // The position is formatted into a string resource as its argument. This runs when the
            // position changes or on a full refresh.
            positionMboundView3AndroidStringEpgHighlightsTop10Position = mboundView3.getResources().getString(R.string.epg_highlights_top10_position, position);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // The title depends on both broadcast and show (mask 0x2a). For example, a broadcast
            // whose full title is null gives useShowTitle true and sets 0x80, so the show's title
            // is read below. A non-null title sets 0x40 instead.
            broadcastFullTitle = ((broadcast != null) ? broadcast.getFullTitle() : null);
            useShowTitle = broadcastFullTitle == null;
            if (useShowTitle) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {
                broadcastBestAvailableShowImageBroadcastImageAndroidStringUrl = ((broadcast != null) ? broadcast.getBestAvailableShowImage() : null);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            channelName = ((channel != null) ? channel.getName() : null);
            channelImageLarge = ((channel != null) ? channel.getImageLarge() : null);
            channelImageColoredLight = ((channel != null) ? channel.getImageColoredLight() : null);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The show is read only when the broadcast has no title, so a show alone never
            // replaces an existing broadcast title.
            showTitle = ((show != null) ? show.getTitle() : null);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            if (useShowTitle) {
                // This swap only happens after showTitle has been filled in under bit 0x80.
                broadcastFullTitle = showTitle;
            }
        }

        if ((dirtyFlags & 0x22L) != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.broadcastImage, broadcastBestAvailableShowImageBroadcastImageAndroidStringUrl);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.broadcastTitle, broadcastFullTitle);
        }
        // The click listener and the shadow on the position text depend on no variable, so they
        // are applied only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {
            this.card.setOnClickListener(mCallback1);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setShadow(this.mboundView3, androidx.databinding.ViewDataBinding.getColorFromResource(mboundView3, R.color.textColorPrimary), 0, 3, 0);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The channel itself goes to goneIfNUll for both the channel image and the name. The
            // image loader gets the colored-light image, the large image and a color resource.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.goneIfNUll(this.channelImage, channel);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.channelImage, channelImageColoredLight, 1, channelImageLarge, androidx.databinding.ViewDataBinding.getColorFromResource(this.channelImage, R.color.colorPrimaryDark), 2);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.channelName, channelName);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.goneIfNUll(this.channelName, channel);
            this.liveStreamBadge.setChannel(channel);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.mboundView3, positionMboundView3AndroidStringEpgHighlightsTop10Position);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;

        // Fields are read when the click happens, so the listener sees the latest values rather
        // than those of the last binding pass.
        de.cyreno.android.common.epg.ui.highlights.OnItemClickListener clickListener = mClickListener;
        de.cyreno.android.api.models.Show show = mShow;
        de.cyreno.android.api.models.Broadcast broadcast = mBroadcast;
        de.cyreno.android.api.models.Channel channel = mChannel;

        clickListenerJavaLangObjectNull = (clickListener) != (null);
        // With no listener set, the click is ignored.
        if (clickListenerJavaLangObjectNull) {
            clickListener.onItemClicked(show, broadcast, channel);
        }
    }
}
