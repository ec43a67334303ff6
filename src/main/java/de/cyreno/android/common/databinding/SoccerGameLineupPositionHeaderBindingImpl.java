/*
 * Writes the bound position string into the layout's single TextView. setPosition stores the
 * value, sets dirty bit 0x1 and requests a rebind. executeBindings later takes and clears the
 * flags under the lock and calls the text adapter when the position bit or the full-rebind bit 0x2
 * is set. The constructor leaves only the full-rebind bit set, so the first pass always writes the
 * text, even with no position given, in which case it passes null.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.ui.binding.CustomBindingAdapter;

/**
 * Layout soccer_game_lineup_position_header.
 */
public class SoccerGameLineupPositionHeaderBindingImpl extends SoccerGameLineupPositionHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final TextView mboundView0;

    /* flag mapping: 0x1 position, 0x2 full rebind */
    private long mDirtyFlags = -1L;

    public SoccerGameLineupPositionHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a one-slot array; slot 0 is the root TextView,
        // since there are no includes or id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SoccerGameLineupPositionHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (TextView) bindings[0];
        // Clears the binding tag the layout put on the view so it could be found.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        if (BR.position == variableId) {
            setPosition((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPosition(@Nullable String position) {
        this.mPosition = position;
        synchronized (this) {
            // The lock guards mDirtyFlags, because setters and executeBindings may run on
            // different threads.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.position);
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
        String position = mPosition;
        // Mask 0x3 covers both bits: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is
        // nonzero, so the text is written.
        if ((dirtyFlags & 0x3L) != 0) {
            CustomBindingAdapter.setText(mboundView0, position);
        }
    }
}
