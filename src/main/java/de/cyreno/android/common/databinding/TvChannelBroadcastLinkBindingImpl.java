/*
 * Shows a channel logo and either a broadcast's title and time span or, with no broadcast, the
 * channel name. setChannel and setBroadcast store their value, set bit 0x1 or 0x2 and request a
 * rebind. executeBindings reloads the logo only on a channel change or a full rebind, but it
 * rewrites both texts on any change, because the title falls back on the channel. Four slots come
 * from the root layout and its three bound children; there are no ids or includes.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.BR;
import de.cyreno.android.common.ui.binding.CustomBindingAdapter;

/**
 * Layout tv_channel_broadcast_link.
 */
public class TvChannelBroadcastLinkBindingImpl extends TvChannelBroadcastLinkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    /* flag mapping: 0x1 channel, 0x2 broadcast, 0x4 full rebind */
    private long mDirtyFlags = -1L;

    public TvChannelBroadcastLinkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TvChannelBroadcastLinkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (BR.channel == variableId) {
            // Returns false for any other variable id and leaves the binding unchanged.
            setChannel((Channel) variable);
        } else if (BR.broadcast == variableId) {
            setBroadcast((Broadcast) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setChannel(@Nullable Channel channel) {
        this.mChannel = channel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs callbacks registered on this binding itself, separately
        // from the rebind request that follows.
        notifyPropertyChanged(BR.channel);
        super.requestRebind();
    }

    @Override
    public void setBroadcast(@Nullable Broadcast broadcast) {
        this.mBroadcast = broadcast;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.broadcast);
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
        Channel channel = mChannel;
        Broadcast broadcast = mBroadcast;
        // 0x5 is channel 0x1 plus full rebind 0x4, so a broadcast-only change (0x2) leaves the
        // logo as it was loaded.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null channel passes a null image to the loader.
            CustomBindingAdapter.loadImage(mboundView1, channel == null ? null : channel.getBestAvailableImage());
        }
        // 0x7 covers all bits. With the channel set and the broadcast null, the first text becomes
        // the channel name; once a broadcast arrives, it shows the broadcast's title instead.
        if ((dirtyFlags & 0x7L) != 0) {
            CustomBindingAdapter.setText(mboundView2, broadcast != null ? broadcast.getTitle() : channel == null ? null : channel.getName());
            // With no broadcast, the adapter receives null for both the start and the end time.
            CustomBindingAdapter.timeIntervalText(mboundView3, broadcast == null ? null : broadcast.getStarttime(), broadcast == null ? null : broadcast.getEndtime());
        }
    }
}
