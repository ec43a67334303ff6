/*
 * Keeps the reminder settings screen in step with two observables: a reminder count decides
 * whether the list or the empty text shows, and a hint flag together with a zero count decides
 * whether the hint arrow shows. Setters and observable callbacks set bit 0x1 or 0x2 in mDirtyFlags
 * and request a rebind, and 0x4 means invalidate-all. executeBindings takes the bits, recomputes
 * the dependent values and writes only the affected views. Bits above 0x4 are set only in the
 * local copy used during one pass.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;
import de.cyreno.oss.hintarrowview.HintArrowView;

public class ActivityReminderSettingsBindingImpl extends ActivityReminderSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The guideline is found by ID into slot 4, after the root, list, empty text and arrow in
        // slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityReminderSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityReminderSettingsBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Two observable slots: 0 for reminderCount, 1 for showHintArrow.
        super(bindingComponent, root, 2
            , (HintArrowView) bindings[3]
            , (TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (RecyclerView) bindings[1]
        );
        this.arrowView.setTag(null);
        this.empty.setTag(null);
        this.list.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x4 so the first pass writes all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone matches both the 0x7 and 0x5 masks, so invalidation refreshes the arrow,
            // the list and the empty text.
            mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Any other variable id returns false; a value of the wrong type makes the cast throw
        // ClassCastException.
        if (BR.reminderCount == variableId) {
            setReminderCount((ObservableInt) variable);
        } else if (BR.showHintArrow == variableId) {
            setShowHintArrow((ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setReminderCount(@Nullable ObservableInt ReminderCount) {
        // Slot 0 routes later changes of the count's value to onFieldChange case 0.
        updateRegistration(0, ReminderCount);
        this.mReminderCount = ReminderCount;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.reminderCount);
        super.requestRebind();
    }

    @Override
    public void setShowHintArrow(@Nullable ObservableBoolean ShowHintArrow) {
        updateRegistration(1, ShowHintArrow);
        this.mShowHintArrow = ShowHintArrow;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showHintArrow);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the slots passed to updateRegistration; any other slot reports no
        // rebind needed.
        switch (localFieldId) {
            case 0:
                return onChangeReminderCount((ObservableInt) object, fieldId);
            case 1:
                return onChangeShowHintArrow((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeReminderCount(ObservableInt ReminderCount, int fieldId) {
        // ObservableInt reports a value change with BR._all, so only that id marks the count
        // dirty.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShowHintArrow(ObservableBoolean ShowHintArrow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing under the lock keeps changes that arrive mid-pass for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int reminderCountInt0 = 0;
        androidx.databinding.ObservableInt reminderCount = mReminderCount;
        int reminderCountGet = 0;
        boolean reminderCountInt0Boolean0 = false;
        androidx.databinding.ObservableBoolean showHintArrow = mShowHintArrow;
        int reminderCountInt0IntEmptyGONEListVISIBLE = 0;
        boolean showHintArrowGet = false;
        boolean reminderCountInt0BooleanTrue = false;
        int reminderCountInt0IntListGONEEmptyVISIBLE = 0;
        int showHintArrowViewVISIBLEViewGONE = 0;

        // 0x7 covers count, flag and invalidate-all, because the arrow depends on both inputs.
        if ((dirtyFlags & 0x7L) != 0) {

            // A null flag reads as false, which ends up hiding the arrow.
            if (showHintArrow != null) {
                // read ShowHintArrow.get()
                showHintArrowGet = showHintArrow.get();
            }

            if ((dirtyFlags & 0x7L) != 0) {
                if (showHintArrowGet) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        }
        // 0x5 covers count and invalidate-all only, so a change to the flag alone leaves the list
        // and empty text alone. Count 3 gives empty text GONE and list VISIBLE; count 0 gives the
        // reverse.
        if ((dirtyFlags & 0x5L) != 0) {


            // A null count reads as 0, which shows the empty text and hides the list.
            if (reminderCount != null) {
                // read ReminderCount.get()
                reminderCountGet = reminderCount.get();
            }


            // read ReminderCount.get() == 0
            reminderCountInt0Boolean0 = (reminderCountGet) == (0);
            if ((dirtyFlags & 0x5L) != 0) {
                if (reminderCountInt0Boolean0) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
            }


            // read ReminderCount.get() == 0 ? View.VISIBLE : View.GONE
            reminderCountInt0IntEmptyGONEListVISIBLE = ((reminderCountInt0Boolean0) ? (View.VISIBLE) : (View.GONE));
            // read ReminderCount.get() == 0 ? View.GONE : View.VISIBLE
            reminderCountInt0IntListGONEEmptyVISIBLE = ((reminderCountInt0Boolean0) ? (View.GONE) : (View.VISIBLE));
        }

        // The branch above sets 0x400 when the flag reads true, so the count is compared with zero
        // for the arrow only then; otherwise reminderCountInt0BooleanTrue stays false.
        if ((dirtyFlags & 0x400L) != 0) {
            if (reminderCount != null) {
                // read ReminderCount.get()
                reminderCountInt0 = reminderCount.get();
            }
            // read ReminderCount.get() == 0
            reminderCountInt0BooleanTrue = (reminderCountInt0) == (0);
            if ((dirtyFlags & 0x5L) != 0) {
                if (reminderCountInt0BooleanTrue) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
            }
        }
        // Flag true and count 0 yields true and a VISIBLE arrow; flag true with count 2, or flag
        // false with any count, yields GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            // read ShowHintArrow.get() ? (ReminderCount.get() == 0 ? true : false) : false
            reminderCountInt0BooleanTrue = ((showHintArrowGet) ? (reminderCountInt0BooleanTrue) : false);
            if ((dirtyFlags & 0x7L) != 0) {
                if (reminderCountInt0BooleanTrue) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // read ShowHintArrow.get() ? (ReminderCount.get() == 0 ? true : false) : false ? View.VISIBLE : View.GONE
            showHintArrowViewVISIBLEViewGONE = ((reminderCountInt0BooleanTrue) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Written whenever either input or invalidate-all is dirty.
            this.arrowView.setVisibility(showHintArrowViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Both values come from the same zero test, so the empty text and the list always get
            // opposite visibilities.
            this.empty.setVisibility(reminderCountInt0IntEmptyGONEListVISIBLE);
            this.list.setVisibility(reminderCountInt0IntListGONEEmptyVISIBLE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reminderCount
        flag 1 (0x2L): showHintArrow
        flag 2 (0x4L): null
        flag 3 (0x8L): ShowHintArrow.get() ? (ReminderCount.get() == 0 ? true : false) : false ? View.VISIBLE : View.GONE
        flag 4 (0x10L): ShowHintArrow.get() ? (ReminderCount.get() == 0 ? true : false) : false ? View.VISIBLE : View.GONE
        flag 5 (0x20L): ReminderCount.get() == 0 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): ReminderCount.get() == 0 ? View.GONE : View.VISIBLE
        flag 7 (0x80L): ReminderCount.get() == 0 ? View.VISIBLE : View.GONE
        flag 8 (0x100L): ReminderCount.get() == 0 ? View.GONE : View.VISIBLE
        flag 9 (0x200L): ShowHintArrow.get() ? (ReminderCount.get() == 0 ? true : false) : false
        flag 10 (0x400L): ShowHintArrow.get() ? (ReminderCount.get() == 0 ? true : false) : false
    flag mapping end*/
}
