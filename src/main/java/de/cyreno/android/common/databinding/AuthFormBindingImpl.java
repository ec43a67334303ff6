/*
 * Binds six observable fields to an authentication form: submit button text, a text view, error
 * messages on the mail, name and password inputs, and the form variant. Each setter registers its
 * observable in local slot 0 to 5, stores it and sets the matching flag 1 << slot. onFieldChange
 * sets the same flag when that observable's value changes. executeBindings reads and clears the
 * flags under the lock and refreshes only the views whose own flag or the full-rebind flag 0x40 is
 * set. The form variant alone drives the visibility of the name and password inputs and the forgot
 * button, plus that button's text.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;
import de.cyreno.android.common.user.ui.login.AuthFormActivity;

/**
 * The form view decides which inputs show: the name only for REGISTRATION, the password except for
 * FORGOT_PASSWORD, the forgot-password toggle for LOGIN_WITH_FORGOT and FORGOT_PASSWORD. Errors are
 * set on the inputs.
 */
public class AuthFormBindingImpl extends AuthFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final EditText mboundView2;
    @NonNull
    private final EditText mboundView3;
    @NonNull
    private final EditText mboundView4;

    /* flag mapping: 0x1 actionText, 0x2 cta, 0x4 errorMail, 0x8 errorName, 0x10 errorPassword,
       0x20 formView, 0x40 full rebind */
    private long mDirtyFlags = -1L;

    public AuthFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 the scroll root, 1 the text view, 2 to 4 the mail, name and password
        // inputs, and 5 and 6 the two buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AuthFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // six observed fields, slots 0 to 5 in the order of the flags above
        super(bindingComponent, root, 6
            , (Button) bindings[6]
            , (Button) bindings[5]
            , (EditText) bindings[3]
            , (EditText) bindings[2]
            , (EditText) bindings[4]
        );
        // Clears the tags used to find the bound views; setRootTag then marks only the root.
        this.btnForgotPassword.setTag(null);
        this.btnSubmit.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (EditText) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask in executeBindings, so a full rebind refreshes all views
            // once.
            mDirtyFlags = 0x40L;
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
        if (BR.actionText == variableId) {
            // The casts are unchecked; an observable holding another type passes here.
            setActionText((ObservableField<String>) variable);
        } else if (BR.cta == variableId) {
            setCta((ObservableField<String>) variable);
        } else if (BR.errorMail == variableId) {
            setErrorMail((ObservableField<String>) variable);
        } else if (BR.errorName == variableId) {
            setErrorName((ObservableField<String>) variable);
        } else if (BR.errorPassword == variableId) {
            setErrorPassword((ObservableField<String>) variable);
        } else if (BR.formView == variableId) {
            setFormView((ObservableField<AuthFormActivity.FORM_VIEW>) variable);
        } else {
            // Unknown ids return false, leaving the fields untouched.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActionText(@Nullable ObservableField<String> ActionText) {
        // Moves the slot 0 listener from the previous observable to this one, so later changes of
        // the old one no longer mark the flag; null just unregisters.
        updateRegistration(0, ActionText);
        this.mActionText = ActionText;
        markDirty(0x1L, BR.actionText);
    }

    @Override
    public void setCta(@Nullable ObservableField<String> Cta) {
        updateRegistration(1, Cta);
        this.mCta = Cta;
        markDirty(0x2L, BR.cta);
    }

    @Override
    public void setErrorMail(@Nullable ObservableField<String> ErrorMail) {
        updateRegistration(2, ErrorMail);
        this.mErrorMail = ErrorMail;
        markDirty(0x4L, BR.errorMail);
    }

    @Override
    public void setErrorName(@Nullable ObservableField<String> ErrorName) {
        updateRegistration(3, ErrorName);
        this.mErrorName = ErrorName;
        markDirty(0x8L, BR.errorName);
    }

    @Override
    public void setErrorPassword(@Nullable ObservableField<String> ErrorPassword) {
        updateRegistration(4, ErrorPassword);
        this.mErrorPassword = ErrorPassword;
        markDirty(0x10L, BR.errorPassword);
    }

    @Override
    public void setFormView(@Nullable ObservableField<AuthFormActivity.FORM_VIEW> FormView) {
        updateRegistration(5, FormView);
        this.mFormView = FormView;
        markDirty(0x20L, BR.formView);
    }

    /**
     * Shared tail of all six setters: sets the flag under the lock, reports the variable by its BR
     * id and asks for a rebind.
     */
    private void markDirty(long flag, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        notifyPropertyChanged(fieldId);
        super.requestRebind();
    }

    /**
     * Local field i is the observable of flag 1 << i; only whole-value changes (BR._all) count.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot selects the flag: a change of errorName (slot 3) sets 1 << 3 = 0x8. Returning
        // true tells the base class to schedule a rebind.
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId < 6) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each mask is the field's flag OR the full rebind; 0x41 means actionText changed or
        // everything is redone.
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.btnSubmit, mActionText != null ? mActionText.get() : null);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, mCta != null ? mCta.get() : null);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // A null observable or value clears the error on the mail input.
            this.mboundView2.setError(mErrorMail != null ? mErrorMail.get() : null);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.mboundView3.setError(mErrorName != null ? mErrorName.get() : null);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.mboundView4.setError(mErrorPassword != null ? mErrorPassword.get() : null);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // If the observable or its value is null, the name is hidden, the password is shown
            // and the forgot button is hidden.
            AuthFormActivity.FORM_VIEW formView = mFormView != null ? mFormView.get() : null;
            boolean forgotPassword = formView == AuthFormActivity.FORM_VIEW.FORGOT_PASSWORD;
            // Only REGISTRATION shows the name input.
            this.mboundView3.setVisibility(formView == AuthFormActivity.FORM_VIEW.REGISTRATION ? View.VISIBLE : View.GONE);
            this.mboundView4.setVisibility(forgotPassword ? View.GONE : View.VISIBLE);
            // LOGIN_WITH_FORGOT shows the button with the forgot-password text; FORGOT_PASSWORD
            // shows it too but hides the password input.
            this.btnForgotPassword.setVisibility(forgotPassword || formView == AuthFormActivity.FORM_VIEW.LOGIN_WITH_FORGOT ? View.VISIBLE : View.GONE);
            // the toggle leads back to the login form while the forgot-password form is shown
            this.btnForgotPassword.setText(forgotPassword ? R.string.cta_login : R.string.cta_forgot_password);
        }
    }
}
