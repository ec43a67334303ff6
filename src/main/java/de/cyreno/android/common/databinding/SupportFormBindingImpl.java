/*
 * Binds five observable strings to a support form: two prefill the name and mail inputs, and three
 * put error texts on the input layouts. Each setter registers its ObservableField under a local
 * field id equal to its bit index, so a later set on that field reaches onFieldChange and marks
 * the same bit. executeBindings reads each field's current value only at that point and writes it
 * through the custom adapters. It skips every group whose bit is clear.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.google.android.material.textfield.TextInputLayout;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ui.binding.CustomBindingAdapter;

/**
 * Dirty bits: 0x1 errorMail, 0x2 initialName, 0x4 errorName, 0x8 errorMessage, 0x10 initialMail, 0x20 invalidateAll; local field i observes the variable of bit i.
 */
public class SupportFormBindingImpl extends SupportFormBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views in slots 6 to 8: the category text, the inner layout and the message
        // input; none of them has a binding expression.
        sViewsWithIds.put(R.id.layout, 6);
        sViewsWithIds.put(R.id.categoryDisplay, 7);
        sViewsWithIds.put(R.id.inputMessage, 8);
    }
    // views
    @NonNull
    private final TextInputLayout mboundView1;
    @NonNull
    private final TextInputLayout mboundView3;
    @NonNull
    private final TextInputLayout mboundView5;
    // dirty flags
    private long mDirtyFlags = -1L;

    public SupportFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the scroll-view root, 2 and 4 are the name and mail inputs, 1, 3 and 5
        // are the input layouts that show errors, and 6 to 8 come from the id list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SupportFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the local field count, one for each ObservableField registration id from 0 to
        // 4.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            );
        this.inputMail.setTag(null);
        this.inputName.setTag(null);
        this.mboundView1 = (TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextInputLayout) bindings[5];
        this.mboundView5.setTag(null);
        // sceneRoot is the slot 0 root, so its tag is cleared before setRootTag links the root to
        // this binding.
        this.sceneRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 alone makes every mask in executeBindings match, since each mask includes that
            // bit.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.errorMail == variableId) {
            setErrorMail((ObservableField<String>) variable);
        }
        else if (BR.initialName == variableId) {
            setInitialName((ObservableField<String>) variable);
        }
        else if (BR.errorName == variableId) {
            setErrorName((ObservableField<String>) variable);
        }
        else if (BR.errorMessage == variableId) {
            setErrorMessage((ObservableField<String>) variable);
        }
        else if (BR.initialMail == variableId) {
            setInitialMail((ObservableField<String>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setErrorMail(@Nullable ObservableField<String> ErrorMail) {
        // Moves the observer from any previous field to the new one, so changes to the old field
        // no longer mark this binding dirty.
        updateRegistration(0, ErrorMail);
        this.mErrorMail = ErrorMail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.errorMail);
        super.requestRebind();
    }

    @Override
    public void setInitialName(@Nullable ObservableField<String> InitialName) {
        updateRegistration(1, InitialName);
        this.mInitialName = InitialName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.initialName);
        super.requestRebind();
    }

    @Override
    public void setErrorName(@Nullable ObservableField<String> ErrorName) {
        updateRegistration(2, ErrorName);
        this.mErrorName = ErrorName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.errorName);
        super.requestRebind();
    }

    @Override
    public void setErrorMessage(@Nullable ObservableField<String> ErrorMessage) {
        updateRegistration(3, ErrorMessage);
        this.mErrorMessage = ErrorMessage;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.errorMessage);
        super.requestRebind();
    }

    @Override
    public void setInitialMail(@Nullable ObservableField<String> InitialMail) {
        updateRegistration(4, InitialMail);
        this.mInitialMail = InitialMail;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.initialMail);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every field is an ObservableField<String>, whose set reports BR._all.
        if (localFieldId >= 0 && localFieldId < 5 && fieldId == BR._all) {
            // Example: errorMessage is local field 3, so 1L << 3 gives 0x8, its dirty bit.
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            // Returning true tells the base class to schedule a rebind for this change.
            return true;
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
        // 0x21 is errorMail 0x1 plus 0x20; the mail error goes to the layout in slot 3.
        if ((dirtyFlags & 0x21L) != 0) {
            // A null field and a field that holds null both reach the adapter as null.
            CustomBindingAdapter.setErrorText(this.mboundView3, mErrorMail != null ? mErrorMail.get() : null);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The initial name is written again only when bit 0x2 or 0x20 is set; typing in the
            // input sets neither bit.
            CustomBindingAdapter.setText(this.inputName, mInitialName != null ? mInitialName.get() : null);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The name error goes to the layout in slot 1, and the message error below goes to
            // slot 5.
            CustomBindingAdapter.setErrorText(this.mboundView1, mErrorName != null ? mErrorName.get() : null);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            CustomBindingAdapter.setErrorText(this.mboundView5, mErrorMessage != null ? mErrorMessage.get() : null);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // 0x30 is initialMail 0x10 plus the full-rebind bit 0x20.
            CustomBindingAdapter.setText(this.inputMail, mInitialMail != null ? mInitialMail.get() : null);
        }
    }
}
