/*
 * Declares the support form's view handles and its observable string variables for the initial
 * name and mail and the name, mail and message errors. The name, mail and message inputs, the
 * category display and the scrolling root are exposed as public final fields for direct access.
 * Each variable is held as an ObservableField<String>, and a subclass supplies the setters that
 * store and bind them.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

public abstract class SupportFormBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected ObservableField<String> mErrorMail;
    @Bindable
    protected ObservableField<String> mInitialName;
    @Bindable
    protected ObservableField<String> mErrorName;
    @Bindable
    protected ObservableField<String> mErrorMessage;
    @Bindable
    protected ObservableField<String> mInitialMail;

    // views
    @NonNull
    public final TextView categoryDisplay;
    @NonNull
    public final EditText inputMail;
    @NonNull
    public final EditText inputMessage;
    @NonNull
    public final EditText inputName;
    @NonNull
    public final NestedScrollView sceneRoot;

    /**
     * Only the binding component, the root and the observable-slot count go to ViewDataBinding.
     * The views are stored on fields as given.
     */
    protected SupportFormBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView categoryDisplay, EditText inputMail, EditText inputMessage, EditText inputName, LinearLayout layout, NestedScrollView sceneRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryDisplay = categoryDisplay;
        this.inputMail = inputMail;
        this.inputMessage = inputMessage;
        this.inputName = inputName;
        this.sceneRoot = sceneRoot;
    }

    // variable setters
    public abstract void setInitialMail(@Nullable ObservableField<String> InitialMail);

    /**
     * Taking an ObservableField instead of a plain String lets the holder change the value later
     * through the same field reference.
     */
    public abstract void setInitialName(@Nullable ObservableField<String> InitialName);

    public abstract void setErrorName(@Nullable ObservableField<String> ErrorName);

    public abstract void setErrorMessage(@Nullable ObservableField<String> ErrorMessage);

    public abstract void setErrorMail(@Nullable ObservableField<String> ErrorMail);
}
