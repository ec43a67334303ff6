/*
 * Entry screen offering registration, email login or Facebook login. The subclass binds the
 * toolbar and buttons, routes their clicks to openRegistrationActivity, openLoginActivity and
 * loginViaFacebook, and calls setupViews once views are bound. Start, stop and activity results
 * are forwarded to the FacebookLoginDelegate, so its callback manager receives the login result
 * and a pending backend login is cancelled when the screen stops.
 */
package de.cyreno.android.common.user.ui.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import de.cyreno.android.common.R;
import de.cyreno.android.common.app.BaseActivity;
import de.cyreno.android.common.tracking.TrackingHub;
import de.cyreno.android.common.tracking.events.PageViewEvent;

public class AuthActivity extends BaseActivity {

    // bound by the generated subclass
    Toolbar toolbar;

    // injected by the generated subclass
    FacebookLoginDelegate facebookLoginDelegate;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
    }

    @Override
    protected void onStart() {
        super.onStart();
        facebookLoginDelegate.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TrackingHub.sendEvent(new PageViewEvent(R.array.open_authorization_activity));
    }

    @Override
    protected void onStop() {
        // The delegate is stopped before super.onStop, so its pending login future is cancelled
        // while the activity is still fully in its stop callback.
        facebookLoginDelegate.onStop();
        super.onStop();
    }

    protected void setupViews() {
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only because the line above installed the toolbar, so
        // toolbar must already be bound when this runs.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    protected void openRegistrationActivity() {
        RegistrationActivity_.intent(this).start();
    }

    protected void openLoginActivity() {
        LoginActivity_.intent(this).start();
    }

    protected void loginViaFacebook() {
        facebookLoginDelegate.login();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The delegate sees the result first, so the Facebook callback manager can consume its
        // login request code.
        facebookLoginDelegate.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
