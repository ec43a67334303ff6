/*
 * Binds a guide row: channelImage gets the channel's best available image, and the pager receives
 * the guide time and then the channel with the full schedule map. Each setter stores its value,
 * sets its dirty bit (0x1 channel, 0x2 schedule map, 0x4 time) and requests a rebind, while
 * invalidateAll sets 0x8. executeBindings swaps out the flags under a lock. It updates the logo
 * only for a channel change or a full rebind, while any change reaches the pager.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.BR;

public class EpgChannelListItemBindingImpl extends EpgChannelListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with all bits set until the constructor's invalidateAll narrows the word to 0x8.
     */
    private long mDirtyFlags = -1L;

    public EpgChannelListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root, 1 the channel logo and 2 the pager; the last two go to the
        // superclass's public fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EpgChannelListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (de.cyreno.android.common.epg.ui.views.EpgBroadcastsPager) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The public views have their lookup tags cleared in the same way as the private root.
        this.channelImage.setTag(null);
        this.pager.setTag(null);
        setRootTag(root);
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
        // Unknown ids return false; a matching id casts its value, and the cast to the generic Map
        // is unchecked, so its key and value types are not verified here.
        if (BR.channel == variableId) {
            setChannel((de.cyreno.android.api.models.Channel) variable);
        }
        else if (BR.epgData == variableId) {
            setEpgData((java.util.Map<de.cyreno.android.api.models.Channel, java.util.List<de.cyreno.android.api.models.Broadcast>>) variable);
        }
        else if (BR.epgTime == variableId) {
            setEpgTime((org.joda.time.DateTime) variable);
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
        notifyPropertyChanged(BR.channel);
        super.requestRebind();
    }
    @Override
    public void setEpgData(@Nullable java.util.Map<de.cyreno.android.api.models.Channel, java.util.List<de.cyreno.android.api.models.Broadcast>> EpgData) {
        this.mEpgData = EpgData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.epgData);
        super.requestRebind();
    }
    @Override
    public void setEpgTime(@Nullable org.joda.time.DateTime EpgTime) {
        this.mEpgTime = EpgTime;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.epgTime);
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
        java.util.Map<de.cyreno.android.api.models.Channel, java.util.List<de.cyreno.android.api.models.Broadcast>> epgData = mEpgData;
        org.joda.time.DateTime epgTime = mEpgTime;
        // Mask 0x9 means only a channel change or a full rebind reloads the logo. setEpgTime alone
        // gives flags 0x4, and 0x4 & 0x9 = 0, so the logo is left untouched.
        if ((dirtyFlags & 0x9L) != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.channelImage, channel != null ? channel.getBestAvailableImage() : null);
        }
        // Mask 0xf catches every bit, so a new time, map or channel all reach the pager. With
        // flags 0x4 the pager gets the new time and, if channel and map are set, the same data
        // again.
        if ((dirtyFlags & 0xfL) != 0) {
            // the pager needs its time before its first data
            if (epgTime != null) {
                this.pager.setEpgTime(epgTime);
            }
            // A null channel or a null map skips setData, and a null time skips setEpgTime, so the
            // pager is never handed a null value.
            if (channel != null && epgData != null) {
                this.pager.setData(channel, epgData);
            }
        }
    }
}
