/*
 * Binds a channel settings row: btnSelected shows the checked flag, an ImageView and a TextView
 * show the channel's image and name, and two ObservableInt values drive dragHandle's visibility
 * and the child shown in flipper. Plain values are pushed in by their setters; the two observables
 * are also registered in local field slots 0 and 1, so a later set on them reaches onFieldChange,
 * which raises the matching dirty bit. executeBindings snapshots and clears the flags and updates
 * only the views whose bits are set.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;

public class EpgSettingsChannelItemBindingImpl extends EpgSettingsChannelItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the btnRemove view id to slot 6 of the bindings array, the FloatingActionButton
        // passed to the superclass below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnRemove, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    private long mDirtyFlags = -1L;

    public EpgSettingsChannelItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 through 6, are collected from the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EpgSettingsChannelItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the two local field slots that updateRegistration uses for the
        // observables; the views in slots 6, 5, 1 and 4 are passed up in that order as the
        // superclass's view references.
        super(bindingComponent, root, 2
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ViewAnimator) bindings[4]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.dragHandle.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.flipper.setTag(null);
        this.btnSelected.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bits: 0x1 checked, 0x2 channel, 0x4 drag handle visibility, 0x8 flipper child, 0x10
            // rebind all.
            mDirtyFlags = 0x10L;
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
        if (BR.checked == variableId) {
            // safeUnbox maps a null Boolean to false.
            setChecked(safeUnbox((java.lang.Boolean) variable));
        }
        else if (BR.channel == variableId) {
            setChannel((de.cyreno.android.api.models.Channel) variable);
        }
        else if (BR.dragHandleVisibility == variableId) {
            // Routed through the setter so the observable is registered for change callbacks, not
            // just stored.
            setDragHandleVisibility((androidx.databinding.ObservableInt) variable);
        }
        else if (BR.flipperChild == variableId) {
            setFlipperChild((androidx.databinding.ObservableInt) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }
    public void setChannel(@Nullable de.cyreno.android.api.models.Channel Channel) {
        this.mChannel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.channel);
        super.requestRebind();
    }
    @Override
    public void setDragHandleVisibility(@Nullable androidx.databinding.ObservableInt DragHandleVisibility) {
        // Registering in slot 0 before storing drops the listener on any previous observable and
        // listens to the new one; a null argument just unregisters.
        updateRegistration(0, DragHandleVisibility);
        this.mDragHandleVisibility = DragHandleVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.dragHandleVisibility);
        super.requestRebind();
    }
    @Override
    public void setFlipperChild(@Nullable androidx.databinding.ObservableInt FlipperChild) {
        // Slot 1 holds the flipper child observable; onFieldChange maps changes in it back to bit
        // 0x8.
        updateRegistration(1, FlipperChild);
        this.mFlipperChild = FlipperChild;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.flipperChild);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // An ObservableInt set notifies with BR._all, so this raises bit 0x4, and
                // returning true lets the library schedule a rebind; any other field id is
                // ignored.
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 1:
                // The same for slot 1, raising bit 0x8.
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These fields are declared in the superclass and are read once into locals after the
        // flags have been cleared.
        boolean checked = mChecked;
        de.cyreno.android.api.models.Channel channel = mChannel;
        androidx.databinding.ObservableInt dragHandleVisibility = mDragHandleVisibility;
        androidx.databinding.ObservableInt flipperChild = mFlipperChild;
        // 0x11 is the checked bit or rebind-all.
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.btnSelected, checked);
        }
        // 0x12 updates both channel views together; a null channel sends a null image and null
        // text.
        if ((dirtyFlags & 0x12L) != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.mboundView2, channel != null ? channel.getBestAvailableImage() : null);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.mboundView3, channel != null ? channel.getName() : null);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // 0x14 is the visibility bit or rebind-all. A null observable falls back to 0, which
            // is View.VISIBLE, so the handle is shown.
            this.dragHandle.setVisibility(dragHandleVisibility != null ? dragHandleVisibility.get() : 0);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // 0x18 is the flipper bit or rebind-all; a null observable passes 0 to the adapter.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setVisibleChild(this.flipper, flipperChild != null ? flipperChild.get() : 0);
        }
    }
}
