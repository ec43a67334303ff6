/*
 * Declares the binding for an authentication form: public references to the forgot-password and
 * submit buttons, and six observable variables, five holding strings and one holding an
 * AuthFormActivity.FORM_VIEW value. Each variable has an abstract setter that a subclass
 * implements to register the observable and refresh the views.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.user.ui.login.AuthFormActivity;

public abstract class AuthFormBinding extends ViewDataBinding {

    @NonNull
    public final Button btnForgotPassword;

    @NonNull
    public final Button btnSubmit;

    @Bindable
    protected ObservableField<String> mActionText;

    @Bindable
    protected ObservableField<String> mCta;

    /**
     * One error field for each input the constructor receives: mail, name and password.
     */
    @Bindable
    protected ObservableField<String> mErrorMail;

    @Bindable
    protected ObservableField<String> mErrorName;

    @Bindable
    protected ObservableField<String> mErrorPassword;

    @Bindable
    protected ObservableField<AuthFormActivity.FORM_VIEW> mFormView;

    protected AuthFormBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnForgotPassword,
        Button btnSubmit, EditText inputName, EditText inputMail, EditText inputPw) {
        // _localFieldCount is the number of observables the subclass may register and is passed
        // straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnForgotPassword = btnForgotPassword;
        this.btnSubmit = btnSubmit;
    }

    public abstract void setActionText(@Nullable ObservableField<String> actionText);

    public abstract void setCta(@Nullable ObservableField<String> cta);

    public abstract void setErrorMail(@Nullable ObservableField<String> errorMail);

    public abstract void setErrorName(@Nullable ObservableField<String> errorName);

    public abstract void setErrorPassword(@Nullable ObservableField<String> errorPassword);

    public abstract void setFormView(@Nullable ObservableField<AuthFormActivity.FORM_VIEW> formView);

}
