/*
 * Binds a LinearLayout row that holds two buttons. The first shows the reminder state and forwards
 * clicks to the click handler; the second is the live TV button, whose visibility and listener
 * come from the other two values. Each setter stores its value, raises one dirty bit and asks for
 * a rebind. executeBindings later takes and clears the bits under the lock and updates only the
 * views whose bits are set. invalidateAll sets a separate bit that every check includes, so a full
 * rebind refreshes all four view properties.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;

public class EpgDetailItemActionButtonsBindingImpl extends EpgDetailItemActionButtonsBinding {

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
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    /**
     * Bit 0x1 is checked, 0x2 liveTvEnabled, 0x4 clickHandler, 0x8 onLiveTvClickListener and 0x10
     * means rebind everything. The field starts with all bits set until the constructor's
     * invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public EpgDetailItemActionButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the three tagged views (the root and both buttons) into an array
        // indexed 0 to 2. Nothing is looked up by id because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EpgDetailItemActionButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        // setRootTag registers this binding on the root view. invalidateAll then schedules the
        // first full pass, so the buttons reflect the default false and null values.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, because 0x10 alone already makes every check in
            // executeBindings pass.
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
        // A null Boolean unboxes to false through safeUnbox, and a value of the wrong type throws
        // ClassCastException at the cast. Unknown ids return false so the caller can tell that the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.checked == variableId) {
            setChecked(safeUnbox((java.lang.Boolean) variable));
        }
        else if (BR.liveTvEnabled == variableId) {
            setLiveTvEnabled(safeUnbox((java.lang.Boolean) variable));
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else if (BR.onLiveTvClickListener == variableId) {
            setOnLiveTvClickListener((android.view.View.OnClickListener) variable);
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
            // Raising the bit under the same lock that executeBindings takes keeps the mark from
            // being lost while a rebind is copying the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }
    @Override
    public void setLiveTvEnabled(boolean LiveTvEnabled) {
        this.mLiveTvEnabled = LiveTvEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.liveTvEnabled);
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
    public void setOnLiveTvClickListener(@Nullable android.view.View.OnClickListener OnLiveTvClickListener) {
        this.mOnLiveTvClickListener = OnLiveTvClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onLiveTvClickListener);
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
            // Copies and clears the flags in one locked step. A setter running after this point
            // raises a new bit and a new rebind instead of being swallowed.
            mDirtyFlags = 0;
        }
        boolean checked = mChecked;
        boolean liveTvEnabled = mLiveTvEnabled;
        android.view.View.OnClickListener clickHandler = mClickHandler;
        android.view.View.OnClickListener onLiveTvClickListener = mOnLiveTvClickListener;
        // Mask 0x14 is clickHandler's 0x4 plus the full-rebind 0x10. For example, after only
        // setChecked(true) dirtyFlags is 0x1, so this listener is left alone.
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView1.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // When checked is true, the button shows the reminder-set string and is activated, so
            // a state-dependent background or colour can show that state. When it is false, both
            // revert.
            this.mboundView1.setText(checked ? R.string.epg_detail_reminder_set : R.string.epg_detail_reminder);
            this.mboundView1.setActivated(checked);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView2.setOnClickListener(onLiveTvClickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The live TV button's visibility is handed to the app's adapter as a boolean. It
            // receives false until setLiveTvEnabled is called.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setVisibility(this.mboundView2, liveTvEnabled);
        }
    }
}
