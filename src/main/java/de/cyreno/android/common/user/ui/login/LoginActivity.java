/*
 * Drives the login form of the shared auth screen. Submitting either logs the user in or requests
 * a password-recovery mail, depending on formState, and an activation error can lead to a
 * resend-activation request. Each request is a CompletableFuture whose completion callback is
 * marshalled onto the UI thread through runOnUiThread. It is cancelled when a new request of the
 * same kind starts or when the activity stops. A successful login is finished in onEvent, which
 * reacts to the acting user's data-changed events. showErrorMessage maps API errors to field
 * errors, a dialog or a form-state change.
 */
package de.cyreno.android.common.user.ui.login;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.Observable;

import com.google.android.material.snackbar.Snackbar;

import de.cyreno.android.api.ApiException;
import de.cyreno.android.api.models.ApiModel;
import de.cyreno.android.api.models.UserInfo;
import de.cyreno.android.common.R;
import de.cyreno.android.common.api.connector.CFApi;
import de.cyreno.android.common.helper.Exceptions;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.tracking.TrackingHub;
import de.cyreno.android.common.tracking.events.ActionEvent;
import de.cyreno.android.common.tracking.events.PageViewEvent;
import de.cyreno.android.common.ui.error.UIException;
import de.cyreno.android.common.user.ActingUser;

import java8.util.concurrent.CompletableFuture;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends AuthFormActivity {

    CFApi api;
    ActingUser actingUser;

    /**
     * Holds the latest pending request of each kind. Each new request replaces its field, and
     * onStop cancels all three.
     */
    private CompletableFuture<UserInfo> loginFuture;
    private CompletableFuture<ApiModel> forgotPasswordFuture;
    private CompletableFuture<ApiModel> activationFuture;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Any change of formState refreshes the header and action labels, so every state switch
        // below also updates those texts.
        formState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback()
        {
            @Override
            public void onPropertyChanged(final Observable sender, final int propertyId)
            {
                updateUiTexts();
            }
        });
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // Listen to events on the user
        ActingUser.EVENT_BUS.register(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // track login as goal
        TrackingHub.sendEvent(new PageViewEvent(R.array.open_login_process));
    }

    @Override
    protected void onStop()
    {
        // Unregistering mirrors the register call in onStart, so user events are received only
        // while the activity is started.
        ActingUser.EVENT_BUS.unregister(this);

        super.onStop();

        // All three request stages are cancelled in one call once the screen stops.
        Futures.cancel(loginFuture, forgotPasswordFuture, activationFuture);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ActingUser.UserDataChangedEvent event)
    {
        // Acts only when the user is logged in and user info is loaded, because the toast needs
        // the screen name. After the toast, navigation proceeds as if Home were pressed.
        if (actingUser.isLoggedIn() && actingUser.getUserInfo() != null)
        {
            // The progress dialog shown by handleFormSubmit is closed here rather than in the
            // login success callback.
            hideProgressDialog();
            Toast.makeText(this, getString(R.string.login_successfull, actingUser.getUserInfo().getScreenName()), Toast.LENGTH_LONG).show();
            navigationDelegate.handleItemSelection(this, android.R.id.home);
        }
    }

    @Override
    protected void handleFormSubmit()
    {
        showProgressDialog();

        // The email is lowercased before sending, for both login and password recovery.
        final String email = inputEmail.getText().toString().toLowerCase();

        switch (formState.get())
        {
            case LOGIN:
            case LOGIN_WITH_FORGOT:
            {
                final String password = inputPassword.getText().toString();

                // A new attempt cancels the previous one before replacing it.
                Futures.cancel(loginFuture);
                loginFuture = actingUser.login(email, password).whenCompleteAsync((result, error) -> {
                    // On success this branch only tracks the event and leaves the progress dialog
                    // up until onEvent sees the logged-in user.
                    if (error == null) {
                        // track login as goal
                        TrackingHub.sendEvent(new ActionEvent(R.array.user_logged_in));
                    } else {
                        showErrorMessage(error);
                    }
                }, this::runOnUiThread);
                break;
            }
            case FORGOT_PASSWORD:
            {
                Futures.cancel(forgotPasswordFuture);
                forgotPasswordFuture = api.methods().forgotPassword(email).whenCompleteAsync((result, error) -> {
                    if (error == null) {
                        hideProgressDialog();

                        Snackbar.make(toolbar, R.string.password_recovery_success, Snackbar.LENGTH_LONG).show();
                        // After a recovery mail is requested, the form goes back to plain LOGIN
                        // rather than LOGIN_WITH_FORGOT.
                        formState.set(FORM_VIEW.LOGIN);
                    } else {
                        showErrorMessage(error);
                    }
                }, this::runOnUiThread);
                break;
            }
        }
    }

    @Override
    protected void showErrorMessage(final Throwable exception)
    {
        hideProgressDialog();

        // Errors can arrive wrapped, for example in a CompletionException, so the first
        // ApiException anywhere in the cause chain decides the handling.
        final ApiException apiException = Exceptions.getFirstCause(exception, ApiException.class);
        if (apiException != null)
        {
            switch (apiException.getApiError())
            {
                case ACTIVATION_REQUIRED:
                {
                    showResendActivationDialog();
                    return;
                }
                case LOGIN_FAILED:
                {
                    // Example: a wrong password in LOGIN puts the login-failed text on both the
                    // email and password fields and switches to LOGIN_WITH_FORGOT. updateUiTexts
                    // keeps the login labels there, because both states share one branch.
                    final String errorMessage = formState.get() == FORM_VIEW.FORGOT_PASSWORD ? getString(R.string.error_password_recovery_failed) : getString(R.string.error_login_failed);
                    errorMail.set(errorMessage);
                    errorPassword.set(errorMessage);
                    if (formState.get() != FORM_VIEW.LOGIN_WITH_FORGOT)
                    {
                        formState.set(FORM_VIEW.LOGIN_WITH_FORGOT);
                    }
                    return;
                }
            }
        }

        // Any other API error, or a failure with no ApiException in its chain, is normalized and
        // handed to the base display.
        super.showErrorMessage(UIException.normalize(this, exception));
    }

    @Override
    protected String getActionText()
    {
        return getString(R.string.login_action);
    }

    @Override
    protected FORM_VIEW getInitialFormView()
    {
        return FORM_VIEW.LOGIN;
    }

    @Override
    protected String getFormHeader()
    {
        return getString(R.string.cta_login);
    }

    /**
     * Toggles between recovery and login. Leaving recovery lands on LOGIN_WITH_FORGOT, not LOGIN.
     */
    protected void onForgotPasswordClick()
    {
        if (formState.get() == FORM_VIEW.FORGOT_PASSWORD)
        {
            formState.set(FORM_VIEW.LOGIN_WITH_FORGOT);
        }
        else
        {
            formState.set(FORM_VIEW.FORGOT_PASSWORD);
        }
    }

    private void showResendActivationDialog()
    {
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_activation_dialog)
                .setMessage(R.string.message_activation_dialog)
                .setNegativeButton(R.string.generic_close, null)
                .setPositiveButton(R.string.resend_activation_mail, (dialog, which) -> requestActivation())
                .show();
    }

    protected void requestActivation()
    {
        Futures.cancel(activationFuture);
        // Reads the email field at the moment the dialog button is pressed. No progress dialog is
        // shown, and failures go through showErrorMessage again.
        activationFuture = api.methods().requestActivation(inputEmail.getText().toString().toLowerCase()).whenCompleteAsync((result, error) -> {
            if (error == null) {
                Snackbar.make(toolbar, R.string.request_activation_success, Snackbar.LENGTH_LONG).show();
            } else {
                showErrorMessage(error);
            }
        }, this::runOnUiThread);
    }

    /**
     * States outside these two cases, such as REGISTRATION, leave the texts unchanged.
     */
    private void updateUiTexts()
    {
        switch (formState.get())
        {
            case LOGIN:
            case LOGIN_WITH_FORGOT:
            {
                formHeader.set(getString(R.string.cta_login));
                actionText.set(getString(R.string.login_action));
                break;
            }
            case FORGOT_PASSWORD:
            {
                formHeader.set(getString(R.string.cta_forgot_password));
                actionText.set(getString(R.string.forgot_password_action));
                break;
            }
        }
    }
}
