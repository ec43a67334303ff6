/*
 * Binds a LinearLayout row holding a channel image and a label. The click handler goes on the
 * root, so the whole row is clickable. Each setter raises one dirty bit and requests a rebind.
 * executeBindings copies and clears the bits under the lock and updates only the views whose bit,
 * or the full-rebind bit 0x4, is set.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;

public class EpgDetailItemChannelLinkBindingImpl extends EpgDetailItemChannelLinkBinding {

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
    /**
     * Bit 0x1 is channel, 0x2 clickHandler and 0x4 rebind everything. The field starts with all
     * bits set until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public EpgDetailItemChannelLinkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EpgDetailItemChannelLinkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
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
        // A value of the wrong type fails in the cast with ClassCastException. Null is accepted
        // for both variables and passed on; any other id returns false.
        if (BR.channel == variableId) {
            setChannel((de.cyreno.android.api.models.Channel) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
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
    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickHandler);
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
        android.view.View.OnClickListener clickHandler = mClickHandler;
        // Mask 0x6 is clickHandler's bit plus the full rebind. A null handler is set on the row as
        // null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setOnClickListener(clickHandler);
        }
        // Image and text share one check, 0x5, because both derive from the channel alone. For
        // example, setChannel after a full pass leaves dirtyFlags at 0x1, which updates both views
        // but not the listener.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null channel sends null to the adapter instead of skipping the call, so the
            // previous channel's image is not left in place without the adapter being called.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.mboundView1, channel != null ? channel.getBestAvailableImage() : null);
            // The label is the epg_detail_channel_link format string with the channel name as its
            // argument, resolved from the TextView's resources.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.mboundView2, channel != null ? this.mboundView2.getResources().getString(R.string.epg_detail_channel_link, channel.getName()) : null);
        }
    }
}
