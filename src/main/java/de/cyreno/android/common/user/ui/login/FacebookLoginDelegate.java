/*
 * Runs Facebook login for an activity and then signs in with the backend. login shows a progress
 * dialog and starts the SDK login. The SDK result reaches the callback through onActivityResult,
 * and the callback checks that every requested permission was granted before handing the access
 * token to fbLogin. After fbLogin, the ActingUser data is reloaded. On success an event is
 * tracked, a welcome toast is shown and the activity finishes; on any error the dialog is hidden
 * and a Snackbar shows the message. init must run before login or onActivityResult, and the host
 * forwards onStop so that a pending backend login is cancelled.
 */
package de.cyreno.android.common.user.ui.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.material.snackbar.Snackbar;

import de.cyreno.android.common.R;
import de.cyreno.android.common.api.connector.CFApi;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.tracking.TrackingHub;
import de.cyreno.android.common.tracking.events.ActionEvent;
import de.cyreno.android.common.ui.error.UIException;
import de.cyreno.android.common.user.ActingUser;

import java.util.Arrays;
import java.util.List;

import java8.util.concurrent.CompletableFuture;

public class FacebookLoginDelegate {
    // the following fields are injected by the generated subclass
    Activity delegator;

    String[] facebookPermissions;

    ActingUser actingUser;

    CFApi api;

    private CallbackManager callbackManager;
    private ProgressDialog progressDialog;
    private CompletableFuture<?> loginFuture;

    /**
     * callbackManager is created only here, and both login and onActivityResult use it, so this
     * must run first.
     */
    protected void init() {
        if (delegator != null) {
            callbackManager = CallbackManager.Factory.create();
        } else {
            throw new RuntimeException("This delegate can only be used from an activity");
        }
    }

    public void login() {
        // Not cancelable, so only hideProgressDialog removes it.
        progressDialog = ProgressDialog.show(delegator, null, delegator.getString(R.string.generic_wait), true, false);
        List<String> permissions = Arrays.asList(facebookPermissions);
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.registerCallback(callbackManager, new MyLoginCallback());
        loginManager.logInWithReadPermissions(delegator, permissions);
    }


    protected void showLoginError(final String message) {
        hideProgressDialog();
        Snackbar.make(delegator.findViewById(R.id.root), message, Snackbar.LENGTH_LONG).show();
    }

    protected void authorizeWithBackend(final AccessToken token) {
        // @formatter:off
        String appId = delegator.getString(R.string.facebook_app_id);
        // An earlier backend login still pending is cancelled first, so only the newest chain
        // reports to the UI.
        Futures.cancel(loginFuture);
        // fbLogin is followed by loadInitialData, and the completion handler runs on the UI thread
        // because runOnUiThread serves as its executor.
        loginFuture = api.methods().fbLogin(appId, token.getToken(), token.getUserId())
            .thenCompose((ignored) -> actingUser.loadInitialData())
            .whenCompleteAsync((userInfo, e) -> {
                hideProgressDialog();
                // A null userInfo with no error only hides the dialog; the activity stays open.
                if (e != null) {
                    showLoginError(UIException.normalize(delegator, e).getMessage());
                } else if (userInfo != null) {
                    TrackingHub.sendEvent(new ActionEvent(R.array.user_logged_in_using_facebook));
                    Toast.makeText(delegator, delegator.getString(R.string.login_successfull, actingUser.getUserInfo().getScreenName()), Toast.LENGTH_LONG).show();
                    delegator.finish();
                }
            }, delegator::runOnUiThread);
        // @formatter:on
    }

    public void onStart() {
    }

    public void onStop() {
        Futures.cancel(loginFuture);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    protected void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private class MyLoginCallback implements FacebookCallback<LoginResult> {
        @Override
        public void onSuccess(final LoginResult result) {
            boolean allGranted = true;
            // A permission counts only if it is recently granted and not recently denied. The
            // first one that fails ends the loop and leads to an error message instead of a
            // backend login.
            for (String requiredPermission : facebookPermissions) {
                if (!result.getRecentlyGrantedPermissions().contains(requiredPermission)
                    || result.getRecentlyDeniedPermissions().contains(requiredPermission)) {
                    allGranted = false;
                    break;
                }
            }

            if (!allGranted) {
                showLoginError(delegator.getString(R.string.error_missing_facebook_permissions));
            } else {
                authorizeWithBackend(result.getAccessToken());
            }
        }

        @Override
        public void onCancel() {
            // A cancelled login only hides the dialog and shows no message.
            hideProgressDialog();
        }

        @Override
        public void onError(final FacebookException e) {
            showLoginError(e.getLocalizedMessage());
        }
    }
}
