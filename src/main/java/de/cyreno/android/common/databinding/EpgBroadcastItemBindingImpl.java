/*
 * Renders one guide page from a Broadcast and a Channel. The ImageView gets the show image, with
 * the channel's light colored image and a dark color from resources also passed in; the other
 * views get the full title, the start-to-end time text, and a progress view fed the broadcast.
 * Each setter stores its value, sets its own dirty bit (0x1 broadcast, 0x2 channel) and requests a
 * rebind, while invalidateAll sets 0x4. executeBindings takes the flags under a lock and refreshes
 * only the views whose inputs changed, passing null to the adapters for missing inputs.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;

public class EpgBroadcastItemBindingImpl extends EpgBroadcastItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final de.cyreno.android.common.livetv.ui.views.BroadcastProgressView mboundView4;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the word with 0x4.
     */
    private long mDirtyFlags = -1L;

    public EpgBroadcastItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 the root LinearLayout, 1 the image, 2 the title, 3 the time text and 4 the
        // progress view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EpgBroadcastItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (de.cyreno.android.common.livetv.ui.views.BroadcastProgressView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
        // Ids other than broadcast and channel are refused with false; a matching id casts its
        // value, so a non-null value of the wrong type throws ClassCastException.
        if (BR.broadcast == variableId) {
            setBroadcast((de.cyreno.android.api.models.Broadcast) variable);
        }
        else if (BR.channel == variableId) {
            setChannel((de.cyreno.android.api.models.Channel) variable);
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
        // The image depends on both values, so mask 0x7 includes both bits and the full rebind.
        // For example, setChannel alone leaves flags 0x2: 0x2 & 0x7 = 0x2 reloads the image, while
        // 0x2 & 0x5 = 0 skips the views below.
        if ((dirtyFlags & 0x7L) != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.mboundView1, broadcast != null ? broadcast.getBestAvailableShowImage() : null, 1, channel != null ? channel.getImageColoredLight() : null, getColorFromResource(this.mboundView1, R.color.colorPrimaryDark), 2);
        }
        // Title, time interval and progress read only the broadcast, so the channel bit is left
        // out of mask 0x5.
        if ((dirtyFlags & 0x5L) != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.mboundView2, broadcast != null ? broadcast.getFullTitle() : null);
            // Start and end are passed as separate arguments, and each becomes null when there is
            // no broadcast.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.timeIntervalText(this.mboundView3, broadcast != null ? broadcast.getStarttime() : null, broadcast != null ? broadcast.getEndtime() : null);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setBroadcast(this.mboundView4, broadcast);
        }
    }
}
