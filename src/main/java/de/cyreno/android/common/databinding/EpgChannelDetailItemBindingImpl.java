/*
 * Renders one schedule row from a Broadcast, a current DateTime and a click listener. The row
 * shows the start time, the full title and a progress view, and the root gets the click handler.
 * Each setter stores its value, sets its own dirty bit (0x1 broadcast, 0x2 now, 0x4 click handler)
 * and requests a rebind, while invalidateAll sets 0x8. executeBindings takes the flags under a
 * lock and uses one mask per group of views, so only views whose inputs changed are rewritten.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.BR;

public class EpgChannelDetailItemBindingImpl extends EpgChannelDetailItemBinding {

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
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final de.cyreno.android.common.livetv.ui.views.BroadcastProgressView mboundView3;
    /**
     * All bits are set until invalidateAll narrows the word to 0x8.
     */
    private long mDirtyFlags = -1L;

    public EpgChannelDetailItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the root, 1 the start time, 2 the title and 3 the progress view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EpgChannelDetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (de.cyreno.android.common.livetv.ui.views.BroadcastProgressView) bindings[3];
        this.mboundView3.setTag(null);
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
        // Unknown ids return false; a known id casts its value, so a non-null value of the wrong
        // type throws ClassCastException.
        if (BR.broadcast == variableId) {
            setBroadcast((de.cyreno.android.api.models.Broadcast) variable);
        }
        else if (BR.now == variableId) {
            setNow((org.joda.time.DateTime) variable);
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
    public void setBroadcast(@Nullable de.cyreno.android.api.models.Broadcast Broadcast) {
        this.mBroadcast = Broadcast;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.broadcast);
        super.requestRebind();
    }
    @Override
    public void setNow(@Nullable org.joda.time.DateTime Now) {
        this.mNow = Now;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.now);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        de.cyreno.android.api.models.Broadcast broadcast = mBroadcast;
        org.joda.time.DateTime now = mNow;
        android.view.View.OnClickListener clickHandler = mClickHandler;
        // Mask 0xc means a new click handler (0x4) or a full rebind (0x8); a null handler is
        // passed on as it is.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView0.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The start time goes to the adapter with the pattern HH:mm. The title and progress
            // also read only the broadcast, which is why these calls sit under mask 0x9.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setTimeFormat(this.mboundView1, broadcast != null ? broadcast.getStarttime() : null, "HH:mm");
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.mboundView2, broadcast != null ? broadcast.getFullTitle() : null);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setBroadcast(this.mboundView3, broadcast);
        }
        // Visibility also depends on now, so mask 0xb adds bit 0x2. setNow alone gives flags 0x2:
        // 0x2 & 0xb = 0x2 re-evaluates only this call, while 0x2 & 0x9 = 0 and 0x2 & 0xc = 0 skip
        // the rest. The view counts as visible only when both values are non-null and
        // runsDuringTime(now) is true.
        if ((dirtyFlags & 0xbL) != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setVisibility(this.mboundView3, broadcast != null && now != null && broadcast.runsDuringTime(now));
        }
    }
}
