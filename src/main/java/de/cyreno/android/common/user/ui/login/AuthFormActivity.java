/*
 * Abstract base for the email forms: login, login with a forgot link, registration and forgot
 * password. The observable fields are created before super.onCreate, so they already exist when
 * getContentView binds them to the layout. Subclasses supply the initial view, header and action
 * text, and the submit handling. onFormSubmit checks the fields required by the current form
 * state, sets or clears their error texts, and calls handleFormSubmit only if all are filled.
 * Input texts and the form state are copied into fields in onStop and written back in onStart, so
 * they persist across stop and start of the same instance.
 */
package de.cyreno.android.common.user.ui.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.google.android.material.snackbar.Snackbar;

import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.AuthFormBinding;
import de.cyreno.android.common.ui.activities.ToolbarActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class AuthFormActivity
        extends ToolbarActivity {

    /**
     * The layout shows these error texts; null means the field shows no error.
     */
    protected ObservableField<String> errorMail;
    protected ObservableField<String> errorName;
    protected ObservableField<String> errorPassword;
    protected ObservableField<String> formHeader;
    protected ObservableField<String> actionText;
    protected ObservableField<FORM_VIEW> formState;

    /**
     * Must be assigned before onStart, because onStart and onStop use them without null checks.
     */
    EditText inputEmail;
    EditText inputName;
    EditText inputPassword;

    private ProgressDialog progressDialog;

    /**
     * Null until the first onStop; onStart writes them back into the inputs.
     */
    String inputStringEmail;
    String inputStringName;
    String inputStringPassword;
    /**
     * The ordinal of formState at the last onStop, or -1 if nothing is saved yet. Example:
     * stopping in REGISTRATION stores 2, and the next onStart sets the state back to REGISTRATION.
     */
    int formStateIndex = -1;

    public enum FORM_VIEW {
        LOGIN,
        LOGIN_WITH_FORGOT,
        REGISTRATION,
        FORGOT_PASSWORD
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        errorMail = new ObservableField<>();
        errorName = new ObservableField<>();
        errorPassword = new ObservableField<>();
        // The abstract getters run before super.onCreate, so subclass implementations cannot rely
        // on anything the parent's onCreate sets up.
        formHeader = new ObservableField<>(getFormHeader());
        actionText = new ObservableField<>(getActionText());
        // getInitialFormView must not return null, because onStop and the switch in
        // validateFormContent both dereference the state.
        formState = new ObservableField<>(getInitialFormView());

        super.onCreate(savedInstanceState);
    }

    protected abstract FORM_VIEW getInitialFormView();

    protected abstract
    @NonNull
    String getActionText();

    protected abstract
    @NonNull
    String getFormHeader();

    @Override
    protected void onStart() {
        super.onStart();

        inputName.setText(inputStringName);
        inputEmail.setText(inputStringEmail);
        inputPassword.setText(inputStringPassword);
        // -1 leaves the state chosen in onCreate in place.
        if (formStateIndex != -1) {
            formState.set(FORM_VIEW.values()[formStateIndex]);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        inputStringName = inputName.getText().toString();
        inputStringEmail = inputEmail.getText().toString();
        inputStringPassword = inputPassword.getText().toString();
        formStateIndex = formState.get().ordinal();
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_close);
    }

    @Override
    protected View getContentView(final ViewGroup parent) {
        // The binding holds the observable fields, so later set calls update the views without
        // further code; the header is bound as cta.
        AuthFormBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.auth_form, parent, false);
        binding.setFormView(formState);
        binding.setCta(formHeader);
        binding.setActionText(actionText);
        binding.setErrorMail(errorMail);
        binding.setErrorName(errorName);
        binding.setErrorPassword(errorPassword);
        return binding.getRoot();
    }

    protected void onFormSubmit() {
        // On failure it returns early, keeping the error texts that validation just set.
        if (!validateFormContent()) {
            return;
        }

        // Clears all three errors, including the name error, which validation does not touch for
        // login states.
        resetErrorMessages();
        this.handleFormSubmit();
    }

    protected boolean validateFormContent() {
        boolean isValid = true;

        List<Pair<EditText, ObservableField<String>>> inputFields = new ArrayList<>();
        // Email is required in every form state.
        inputFields.add(new Pair<>(inputEmail, errorMail));

        // REGISTRATION falls through to add the password as well. LOGIN and LOGIN_WITH_FORGOT add
        // only the password, and FORGOT_PASSWORD checks email alone. Example: a registration with
        // an empty name and the other fields filled sets errorName and returns false.
        switch (formState.get()) {
            case REGISTRATION:
                inputFields.add(new Pair<>(inputName, errorName));
                // registration also requires a password
            case LOGIN:
            case LOGIN_WITH_FORGOT:
                inputFields.add(new Pair<>(inputPassword, errorPassword));

                break;
        }

        for (Pair<EditText, ObservableField<String>> inputField : inputFields) {
            // Only an empty string fails, so input made only of spaces passes.
            if (inputField.first.getText().toString().isEmpty()) {
                isValid = false;
                inputField.second.set(getString(R.string.error_form_field_empty));
            } else {
                inputField.second.set(null);
            }
        }

        return isValid;
    }

    protected abstract void handleFormSubmit();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    protected void resetErrorMessages() {
        errorMail.set(null);
        errorName.set(null);
        errorPassword.set(null);
    }

    protected void showProgressDialog() {
        // No second dialog is created while one is held. The dialog is indeterminate and can be
        // cancelled by the user.
        if (progressDialog == null)
            progressDialog = ProgressDialog.show(this, null, getString(R.string.generic_wait), true, true);
    }

    protected void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected void showErrorMessage(final Throwable throwable) {
        // Uses the throwable's raw message and anchors the Snackbar on the toolbar.
        Snackbar.make(toolbar, throwable.getMessage(), Snackbar.LENGTH_LONG).show();
    }
}
