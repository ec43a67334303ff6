/*
 * Shows one channel's large image in the schedule header. setChannel stores the channel, sets
 * dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings takes the
 * flags under a lock and, when either bit is set, asks for the channel's best available LARGE
 * image. Without a channel the image view gets null.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.BR;

public class EpgChannelDetailHeaderBindingImpl extends EpgChannelDetailHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Starts with all bits set and is narrowed to 0x2 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public EpgChannelDetailHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 the root FrameLayout and 1 the ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private EpgChannelDetailHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        // Only the channel id is accepted; the value is cast to Channel, so a non-null value of
        // another type throws ClassCastException.
        if (BR.channel == variableId) {
            setChannel((de.cyreno.android.api.models.Channel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChannel(@Nullable de.cyreno.android.api.models.Channel Channel) {
        this.mChannel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of the channel property are told before the rebind is scheduled.
        notifyPropertyChanged(BR.channel);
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
        de.cyreno.android.api.models.Channel channel = mChannel;
        // Mask 0x3 means a new channel (0x1) or a full rebind (0x2) reloads the image. For
        // example, flags 0x2 after construction give 0x2 & 0x3 = 0x2.
        if ((dirtyFlags & 0x3L) != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.mboundView1, channel != null ? channel.getBestAvailableImage(de.cyreno.android.api.models.Channel.CHANNEL_IMAGE_SIZE.LARGE) : null);
        }
    }
}
