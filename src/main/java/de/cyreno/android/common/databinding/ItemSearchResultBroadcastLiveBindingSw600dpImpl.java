package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Dirty bits: 0x1 broadcast, 0x2 channel, 0x4 now, 0x8 invalidateAll.
 */
public class ItemSearchResultBroadcastLiveBindingSw600dpImpl extends ItemSearchResultBroadcastLiveBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemSearchResultBroadcastLiveBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSearchResultBroadcastLiveBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (de.cyreno.android.common.BR.broadcast == variableId) {
            setBroadcast((de.cyreno.android.api.models.Broadcast) variable);
        }
        else if (de.cyreno.android.common.BR.channel == variableId) {
            setChannel((de.cyreno.android.api.models.Channel) variable);
        }
        else if (de.cyreno.android.common.BR.now == variableId) {
            setNow((org.joda.time.DateTime) variable);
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
        notifyPropertyChanged(de.cyreno.android.common.BR.broadcast);
        super.requestRebind();
    }

    @Override
    public void setChannel(@Nullable de.cyreno.android.api.models.Channel Channel) {
        this.mChannel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(de.cyreno.android.common.BR.channel);
        super.requestRebind();
    }

    @Override
    public void setNow(@Nullable org.joda.time.DateTime Now) {
        this.mNow = Now;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(de.cyreno.android.common.BR.now);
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
        if ((dirtyFlags & 0xfL) == 0) {
            return;
        }
        de.cyreno.android.api.models.Broadcast broadcast = mBroadcast;
        de.cyreno.android.api.models.Channel channel = mChannel;
        org.joda.time.DateTime now = mNow;
        String channelImage = channel != null ? channel.getImage() : null;
        String broadcastFullTitle = broadcast != null ? broadcast.getFullTitle() : null;
        org.joda.time.DateTime broadcastStarttime = broadcast != null ? broadcast.getStarttime() : null;
        org.joda.time.DateTime broadcastEndtime = broadcast != null ? broadcast.getEndtime() : null;
        // percentage of the broadcast that has run at now
        int nowProgress = broadcastStarttime != null && broadcastEndtime != null && now != null && broadcastEndtime.isAfter(broadcastStarttime)
                ? (int) Math.max(0, Math.min(100, (now.getMillis() - broadcastStarttime.getMillis()) * 100 / (broadcastEndtime.getMillis() - broadcastStarttime.getMillis()))) : 0;
        de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.mboundView1, channelImage);
        de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.mboundView2, broadcastFullTitle);
        de.cyreno.android.common.ui.binding.CustomBindingAdapter.timeIntervalText(this.mboundView3, broadcastStarttime, broadcastEndtime);
        this.mboundView4.setProgress(nowProgress);
    }
}
