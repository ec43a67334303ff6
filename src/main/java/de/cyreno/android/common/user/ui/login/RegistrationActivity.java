/*
 * Drives the registration form. A submit first shows the agreement dialog, and only an accepted
 * agreement sends the register request, whose completion is handled on the UI thread. Success
 * shows a non-cancelable dialog that leads on to the login screen. Email-related API errors appear
 * on the email field, and all other errors go to the base error display. The pending request is
 * cancelled when a new one starts and when the activity stops.
 */
package de.cyreno.android.common.user.ui.login;

import androidx.appcompat.app.AlertDialog;

import de.cyreno.android.api.ApiException;
import de.cyreno.android.api.models.ApiModel;
import de.cyreno.android.common.R;
import de.cyreno.android.common.api.connector.CFApi;
import de.cyreno.android.common.helper.Exceptions;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.tracking.TrackingHub;
import de.cyreno.android.common.tracking.events.PageViewEvent;
import de.cyreno.android.common.ui.error.UIException;

import java8.util.concurrent.CompletableFuture;

public class RegistrationActivity extends AuthFormActivity {


    CFApi api;

    AgreementDialog agreementDialog;

    private CompletableFuture<ApiModel> registrationFuture;

    @Override
    protected void onResume() {
        super.onResume();

        // track opening the screen as goal
        TrackingHub.sendEvent(new PageViewEvent(R.array.open_registration_activity));
    }

    @Override
    protected void handleFormSubmit()
    {
        // Nothing is sent when agreed is false.
        agreementDialog.show(this).done(agreed -> { if (agreed) doRegistration();});
    }

    protected void doRegistration()
    {
        // Any earlier attempt is cancelled before the new request replaces it.
        Futures.cancel(registrationFuture);

        showProgressDialog();

        // Only the email is lowercased; the name and password are sent exactly as typed.
        final String email = inputEmail.getText().toString().toLowerCase();
        final String name = inputName.getText().toString();
        final String password = inputPassword.getText().toString();

        // The argument order is email, password, name.
        registrationFuture = api.methods().register(email, password, name).whenCompleteAsync((result, error) -> {
            if (error != null) {
                showErrorMessage(error);
            } else {
                onRegistrationSuccess();
            }
        }, this::runOnUiThread);
    }

    protected void onRegistrationSuccess()
    {
        hideProgressDialog();

        // The dialog cannot be cancelled, so the user must press close, which opens the login
        // screen and finishes this one.
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_registration_complete_title)
                .setMessage(R.string.dialog_registration_complete_message)
                .setPositiveButton(R.string.generic_close, (dialog, which) -> {
                    LoginActivity_.intent(this).start();
                    finish();
                })
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        Futures.cancel(registrationFuture);
    }

    @Override
    protected void showErrorMessage(final Throwable exception)
    {
        hideProgressDialog();

        // Malformed and illegal addresses share one inline message, and an address already in use
        // gets another. Both return without showing the base error display.
        final ApiException apiException = Exceptions.getFirstCause(exception, ApiException.class);
        if (apiException != null)
        {
            switch (apiException.getApiError())
            {
                case EMAIL_MALFORMED:
                case EMAIL_ILLEGAL:
                {
                    errorMail.set(getString(R.string.error_email_invalid));
                    return;
                }
                case EMAIL_IN_USE:
                {
                    errorMail.set(getString(R.string.error_email_taken));
                    return;
                }
            }
        }

        // Any other error is normalized for display and handled by the base class.
        super.showErrorMessage(UIException.normalize(this, exception));
    }

    @Override
    protected String getActionText()
    {
        return getString(R.string.register_action);
    }

    @Override
    protected FORM_VIEW getInitialFormView()
    {
        return FORM_VIEW.REGISTRATION;
    }

    @Override
    protected String getFormHeader()
    {
        return getString(R.string.cta_registration);
    }
}
