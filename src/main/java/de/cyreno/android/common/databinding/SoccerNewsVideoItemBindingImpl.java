/*
 * Binds one click listener to the channel button of a video news item; the list and the
 * placeholder are found by id and only handed to the superclass. setOnElementClickListener stores
 * the listener and requests a rebind. executeBindings then sets it on the button whenever its bit
 * or the full-rebind bit is pending.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;

/**
 * Slots: 0 root, 1 channelButton, 2 list and 3 placeholder (by id). Dirty bits: 0x1
 * onElementClickListener, 0x2 invalidateAll.
 */
public class SoccerNewsVideoItemBindingImpl extends SoccerNewsVideoItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.placeholder, 3);
    }

    private long mDirtyFlags = -1L;

    public SoccerNewsVideoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: slot 1, the channel button, is found by its binding tag, and slots 2 and 3
        // are found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SoccerNewsVideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (RecyclerView) bindings[2], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // Only tagged views need their tag cleared; the list and placeholder are matched by id and
        // carry no binding tag.
        this.channelButton.setTag(null);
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
            // Reads under the lock, so it sees flags that setters on other threads wrote.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.onElementClickListener == variableId) {
            setOnElementClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setOnElementClickListener(@Nullable View.OnClickListener OnElementClickListener) {
        this.mOnElementClickListener = OnElementClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onElementClickListener);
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
        if ((dirtyFlags & 0x3L) != 0) {
            // The stored listener, null included, replaces whatever click listener the button had
            // before.
            this.channelButton.setOnClickListener(mOnElementClickListener);
        }
    }
}
