/*
 * Fills one reminder row from four inputs and updates only the views that each input feeds. Each
 * setter stores its value and calls markDirty with its own bit, and invalidateAll sets the
 * full-rebind bit 0x10. executeBindings swaps the bits out under synchronized(this) and tests four
 * masks. Each mask joins the inputs one view reads with 0x10, so the pass after invalidateAll
 * rewrites every view.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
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
import de.cyreno.android.common.R;
import de.cyreno.android.common.epg.ui.EpgUtils;
import de.cyreno.android.common.ui.binding.CustomBindingAdapter;

/**
 * Slots: 0 root (clickHandler), 1 channel logo, 2 title, 3 day (utils), 4 time interval,
 * 5 btnRemove (by id).
 */
public class ReminderSettingsBroadcastItemBindingImpl extends ReminderSettingsBroadcastItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // btnRemove has an id, not a binding tag, so this table places it in slot 5, which the
        // private constructor casts to ImageButton and hands to the superclass.
        sViewsWithIds.put(R.id.btnRemove, 5);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    /* flag mapping: 0x1 broadcast, 0x2 channel, 0x4 utils, 0x8 clickHandler, 0x10 full rebind */
    private long mDirtyFlags = -1L;

    public ReminderSettingsBroadcastItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: indexes 0 to 4 are tagged views kept here, and index 5 is btnRemove.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ReminderSettingsBroadcastItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[5]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits, which loses nothing because 0x10 is part of every mask
            // in executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each recognised id routes to its typed setter, and anything else returns false; a value
        // of the wrong type for its id fails the cast with ClassCastException.
        if (BR.broadcast == variableId) {
            setBroadcast((Broadcast) variable);
        } else if (BR.channel == variableId) {
            setChannel((Channel) variable);
        } else if (BR.utils == variableId) {
            setUtils((EpgUtils) variable);
        } else if (BR.clickHandler == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBroadcast(@Nullable Broadcast Broadcast) {
        this.mBroadcast = Broadcast;
        markDirty(0x1L, BR.broadcast);
    }

    @Override
    public void setChannel(@Nullable Channel Channel) {
        this.mChannel = Channel;
        markDirty(0x2L, BR.channel);
    }

    @Override
    public void setUtils(@Nullable EpgUtils Utils) {
        this.mUtils = Utils;
        markDirty(0x4L, BR.utils);
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        markDirty(0x8L, BR.clickHandler);
    }

    /**
     * Shared by all four setters. The bit is ORed in under the lock, so concurrent setters cannot
     * lose each other's bits; then observers of fieldId are notified and a rebind is requested.
     */
    private void markDirty(long flag, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        notifyPropertyChanged(fieldId);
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
        Broadcast broadcast = mBroadcast;
        Channel channel = mChannel;
        EpgUtils utils = mUtils;

        // 0x18 is clickHandler plus full rebind; a null handler is passed straight to
        // setOnClickListener.
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView0.setOnClickListener(mClickHandler);
        }
        // 0x12 is channel plus full rebind. For example, setChannel alone leaves flags 0x2: this
        // test gives 0x2 & 0x12 = 0x2, while 0x18, 0x11 and 0x15 each give 0, so only the logo is
        // reloaded. The literals 1 and 2 and the resolved primary-dark color are passed to the
        // adapter unchanged.
        if ((dirtyFlags & 0x12L) != 0) {
            CustomBindingAdapter.loadImage(this.mboundView1, channel != null ? channel.getImageColoredLight() : null, 1,
                channel != null ? channel.getImageLarge() : null, getColorFromResource(this.mboundView1, R.color.colorPrimaryDark), 2);
        }
        // 0x11 is broadcast plus full rebind: the title and the start-to-end interval both come
        // from the broadcast, so they are rewritten together, with nulls when it is null.
        if ((dirtyFlags & 0x11L) != 0) {
            CustomBindingAdapter.setText(this.mboundView2, broadcast != null ? broadcast.getFullTitle() : null);
            CustomBindingAdapter.timeIntervalText(this.mboundView4, broadcast != null ? broadcast.getStarttime() : null,
                broadcast != null ? broadcast.getEndtime() : null);
        }
        // 0x15 joins broadcast, utils and full rebind because the day text needs both inputs; if
        // either is null, the view gets null.
        if ((dirtyFlags & 0x15L) != 0) {
            CustomBindingAdapter.setText(this.mboundView3, utils != null && broadcast != null ? utils.getEpgDateText(broadcast.getStarttime()) : null);
        }
    }
}
