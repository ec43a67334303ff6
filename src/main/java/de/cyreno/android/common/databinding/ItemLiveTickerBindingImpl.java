/*
 * Renders one ticker entry into a LinearLayout row of minute text, event icon and comment text.
 * setTickerItem, directly or through setVariable, stores the item, sets bit 0x1, notifies
 * listeners and schedules a rebind. executeBindings takes and clears the flags under the lock.
 * When the item bit or the full-rebind bit is set, it writes all three views from the current
 * item, so they are always updated together from one item.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.soccer.detail.SoccerTickerAdapter;
import de.cyreno.android.common.ui.binding.CustomBindingAdapter;

/**
 * Layout item_live_ticker.
 */
public class ItemLiveTickerBindingImpl extends ItemLiveTickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;

    /* flag mapping: 0x1 tickerItem, 0x2 full rebind */
    private long mDirtyFlags = -1L;

    public ItemLiveTickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are located by binding tag: the root and the three bound children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemLiveTickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Construction ends with the full-rebind bit 0x2 set, so the first pass writes all views
        // even before any item is set.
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
        // Only the tickerItem id is accepted, and its value must be a LiveTickerItem or null. Any
        // other id returns false without changing state.
        if (BR.tickerItem == variableId) {
            setTickerItem((SoccerTickerAdapter.LiveTickerItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTickerItem(@Nullable SoccerTickerAdapter.LiveTickerItem tickerItem) {
        this.mTickerItem = tickerItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tickerItem);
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
        SoccerTickerAdapter.LiveTickerItem tickerItem = mTickerItem;
        // Example: setTickerItem(null) leaves the flags at 0x1, and 0x1 & 0x3 is nonzero. The
        // minute and comment text are therefore set to null and the icon drawable is removed.
        if ((dirtyFlags & 0x3L) != 0) {
            CustomBindingAdapter.setText(mboundView1, tickerItem == null ? null : tickerItem.getMinOfPlay());
            mboundView2.setImageDrawable(tickerItem == null ? null : tickerItem.getIcon());
            // With an item set, the comment text is reached through getComment rather than read
            // from the item directly.
            CustomBindingAdapter.setText(mboundView3, tickerItem == null ? null : tickerItem.getComment().getText());
        }
    }
}
