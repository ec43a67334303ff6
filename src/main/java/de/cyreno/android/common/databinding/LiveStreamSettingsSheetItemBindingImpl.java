/*
 * Concrete binding for a settings sheet row that tracks five dirty bits: 1 checked, 2 label, 4
 * click action, 8 description and 16 full refresh. Each setter sets its bit and requests a rebind,
 * and a new value in the observed checked LiveData sets bit 1 through onFieldChange.
 * executeBindings snapshots and clears the mask, then updates each view only when its own bit or
 * bit 16 is set. For example, a label-only change (mask 2) matches just the 18 mask and refreshes
 * only the label. Clicks on the row go through one listener that calls the current Runnable.
 */
package de.cyreno.android.common.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;
import de.cyreno.android.common.generated.callback.OnClickListener;
import de.cyreno.android.common.ui.binding.CustomBindingAdapter;

public class LiveStreamSettingsSheetItemBindingImpl extends LiveStreamSettingsSheetItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The Barrier has no binding expression, so it is found by id and takes slot 4.
        sViewsWithIds.put(R.id.textStart, 4);
    }

    private long mDirtyFlags = -1;

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Created once in the constructor. It reads mOnClickListener at click time, so replacing the
     * Runnable needs no rebind of the row.
     */
    @Nullable
    private final View.OnClickListener mCallback13;

    public LiveStreamSettingsSheetItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LiveStreamSettingsSheetItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because one observable, the checked LiveData, is tracked in slot 0.
        super(bindingComponent, root, 1, (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (Barrier) bindings[4]);
        this.check.setTag(null);
        this.descriptionView.setTag(null);
        this.labelView.setTag(null);
        this.mboundView0 = bindings[0] == null ? null : (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // listeners
        mCallback13 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is the full-refresh bit. Every mask below includes it, so all views update
            // and the click listener is attached.
            mDirtyFlags = 16L;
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

        // Unknown ids fall through to false.
        if (BR.checked == variableId) {
            setChecked((LiveData<Boolean>) variable);
        } else if (BR.label == variableId) {
            setLabel((String) variable);
        } else if (BR.onClickListener == variableId) {
            setOnClickListener((Runnable) variable);
        } else if (BR.description == variableId) {
            setDescription((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChecked(@Nullable LiveData<Boolean> checked) {
        // Moves the observer from the previous LiveData to the new one in slot 0. LiveData changes
        // reach the binding only while a lifecycle owner is set on it.
        updateLiveDataRegistration(0, checked);
        this.mChecked = checked;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.mLabel = label;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }

    @Override
    public void setOnClickListener(@Nullable Runnable onClickListener) {
        this.mOnClickListener = onClickListener;
        synchronized (this) {
            // Bit 4 is set, but no mask in executeBindings tests it, because the click path reads
            // the field directly.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }

    @Override
    public void setDescription(@Nullable String description) {
        this.mDescription = description;
        synchronized (this) {
            // Bit 8 together with bit 16 forms mask 24, which drives the description text and
            // visibility.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered observable, so every other id returns false.
                return onChangeChecked((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeChecked(LiveData<Boolean> checked, int fieldId) {
        // BR._all signals a new LiveData value. Returning true makes the base class schedule a
        // rebind with bit 1 set.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under the lock, so a change arriving during the bind is kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        LiveData<Boolean> checked = mChecked;
        String label = mLabel;
        int descriptionViewVisibilityJavaLangBooleanFalseIntVisibleInt8 = 0;
        androidx.lifecycle.LiveData<Boolean> javaLangObjectChecked = null;
        int javaLangObjectCheckedCheckVisibleChecked1VISIBLECheckVisibleChecked2GONE = 0;
        String description = mDescription;
        boolean textUtilsIsEmptyDescription = false;

        // Mask 17 is checked (1) or full refresh (16). For example, value true gives VISIBLE,
        // while false, a null value or a null LiveData gives GONE.
        if ((dirtyFlags & 17L) != 0) {
            // dirty 17
            // read checked
            javaLangObjectChecked = checked;

            // read checked.getValue(), null counts as false
            boolean checkedGetValueTrueDefaultJavaLangObjectNullTrue = ViewDataBinding.safeUnbox(javaLangObjectChecked != null ? javaLangObjectChecked.getValue() : (Boolean) null);
            if ((dirtyFlags & 17L) != 0) {
                if (checkedGetValueTrueDefaultJavaLangObjectNullTrue) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }


            // checked ? VISIBLE : GONE
            if (!checkedGetValueTrueDefaultJavaLangObjectNullTrue) {
                javaLangObjectCheckedCheckVisibleChecked1VISIBLECheckVisibleChecked2GONE = View.GONE;
            } else {
                javaLangObjectCheckedCheckVisibleChecked1VISIBLECheckVisibleChecked2GONE = View.VISIBLE;
            }
        }
        // Mask 24 is description (8) or full refresh (16). For example, "" or null gives GONE and
        // "HD" gives VISIBLE.
        if ((dirtyFlags & 24L) != 0) {
            // dirty 24
            // read TextUtils.isEmpty(description)
            textUtilsIsEmptyDescription = TextUtils.isEmpty(description);

            if ((dirtyFlags & 24L) != 0) {
                if (textUtilsIsEmptyDescription) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }


            // read TextUtils.isEmpty(description) ? GONE : VISIBLE
            descriptionViewVisibilityJavaLangBooleanFalseIntVisibleInt8 = (textUtilsIsEmptyDescription ? View.GONE : View.VISIBLE);
        }

        // Each view is written only when its bit or bit 16 is in the snapshot.
        if ((dirtyFlags & 17L) != 0) {
            this.check.setVisibility(javaLangObjectCheckedCheckVisibleChecked1VISIBLECheckVisibleChecked2GONE);
        }
        if ((dirtyFlags & 24L) != 0) {
            // Text and visibility go through one adapter call, so an empty description hides the
            // view.
            CustomBindingAdapter.setTextAndVisibility(this.descriptionView, description, descriptionViewVisibilityJavaLangBooleanFalseIntVisibleInt8);
        }
        if ((dirtyFlags & 18L) != 0) {
            CustomBindingAdapter.setText(this.labelView, label);
        }
        // The listener is attached only on a full refresh, because the same callback object serves
        // every later Runnable.
        if ((dirtyFlags & 16L) != 0) {
            this.mboundView0.setOnClickListener(mCallback13);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // onClickListener
        Runnable onClickListener = mOnClickListener;
        // onClickListener != null
        boolean onClickListenerJavaLangObjectNull = false;


        // The row has only one callback, so sourceId is not consulted. A null Runnable makes the
        // click a no-op.
        onClickListenerJavaLangObjectNull = (onClickListener) != (null);
        if (onClickListenerJavaLangObjectNull) {


            onClickListener.run();
        }
    }

}
