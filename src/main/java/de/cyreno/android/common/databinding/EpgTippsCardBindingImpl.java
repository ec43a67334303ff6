/*
 * Binds a tip card to a broadcast, a channel and a click listener. The setters set dirty bits 0x1,
 * 0x2 and 0x4, invalidateAll sets 0x8, and executeBindings loads the show image, title, start time
 * and channel image for whichever bits changed. A click on the card goes through mCallback1 into
 * _internalCallbackOnClick. That method reads the three current fields at click time, so a
 * listener set later takes effect without a rebind.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;

public class EpgTippsCardBindingImpl extends EpgTippsCardBinding implements de.cyreno.android.common.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * Built with this binding as its listener and with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public EpgTippsCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 to 4; because the id table is null, each view is found by its layout tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EpgTippsCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll, since the first binding pass is the one that attaches
        // this callback to the card.
        mCallback1 = new de.cyreno.android.common.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.broadcast == variableId) {
            setBroadcast((de.cyreno.android.api.models.Broadcast) variable);
        }
        else if (BR.channel == variableId) {
            setChannel((de.cyreno.android.api.models.Channel) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((de.cyreno.android.common.epg.ui.highlights.OnItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBroadcast(@Nullable de.cyreno.android.api.models.Broadcast Broadcast) {
        this.mBroadcast = Broadcast;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.broadcast);
        super.requestRebind();
    }
    @Override
    public void setChannel(@Nullable de.cyreno.android.api.models.Channel Channel) {
        this.mChannel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.channel);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable de.cyreno.android.common.epg.ui.highlights.OnItemClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.cyreno.android.api.models.Broadcast broadcast = mBroadcast;
        de.cyreno.android.api.models.Channel channel = mChannel;
        de.cyreno.android.common.epg.ui.highlights.OnItemClickListener clickListener = mClickListener;
        // Only the full rebind bit sets the click callback, because the callback object never
        // changes; the listener it leads to is looked up later.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        // Mask 0xb joins the broadcast, channel and full rebind bits because this call takes
        // values from both objects, plus a colour read from R.color.colorPrimaryDark and the
        // constants 1 and 2 as they stand; a null broadcast or channel becomes a null argument.
        if ((dirtyFlags & 0xbL) != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.mboundView1, broadcast != null ? broadcast.getBestAvailableShowImage() : null, 1, channel != null ? channel.getImageColoredLight() : null, getColorFromResource(this.mboundView1, R.color.colorPrimaryDark), 2);
        }
        // Mask 0x9: a new broadcast refreshes the title and the start time, the time formatted
        // with the pattern HH:mm.
        if ((dirtyFlags & 0x9L) != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.mboundView2, broadcast != null ? broadcast.getFullTitle() : null);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setTimeFormat(this.mboundView3, broadcast != null ? broadcast.getStarttime() : null, "HH:mm");
        }
        // Mask 0xa: a new channel refreshes only the last image view.
        if ((dirtyFlags & 0xaL) != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.mboundView4, channel != null ? channel.getBestAvailableImage() : null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        de.cyreno.android.api.models.Broadcast broadcast = mBroadcast;
        de.cyreno.android.api.models.Channel channel = mChannel;
        de.cyreno.android.common.epg.ui.highlights.OnItemClickListener clickListener = mClickListener;
        if (clickListener != null) {
            clickListener.onItemClicked(null, broadcast, channel);
        }
    }
}
