/*
 * Drives the Facebook button on the login screen, then feeds back the result that Facebook's login
 * screen would return. A granted token must log the user in at the backend, and an error or a
 * token without the email permission must leave them logged out with a message. openFacebookLogin
 * leaves a request started for a result on the current activity, and answer takes that request,
 * builds the result and delivers it.
 */
package de.cyreno.android.common.user.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import de.cyreno.android.common.R;
import de.cyreno.android.common.user.ActingUser_;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Facebook's sign-in can't be had here: its FacebookActivity ends at once with a cancel. The tests then answer the
 * request that the project's code handed to Facebook as Facebook's login screen does (a token or an error result).
 */
@RunWith(AppRunner.class)
public class FacebookLoginDelegateTest {

    /**
     * Boots the app, waits for start-up, opens the login from the drawer and taps the Facebook
     * button, whose started-for-result intent answer then picks up.
     */
    private static Device openFacebookLogin() {
        Device device = Device.boot();
        device.settle(2000);
        device.drawer("loginAction");
        device.tap("btnFacebook");
        return device;
    }

    /**
     * Takes the last intent started for a result and pulls out the login request Facebook was
     * handed. It then calls the named static factory on LoginClient.Result by reflection, with the
     * request first and args after, and returns its result to the current activity as RESULT_OK.
     * If no overload matches, nothing is delivered and the call only waits.
     */
    private static void answer(Device device, String factory, Object... args) throws Exception {
        ShadowActivity.IntentForResult handOff = shadowOf(device.current()).getNextStartedActivityForResult();
        Parcelable request = handOff.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        Class<?> result = Class.forName("com.facebook.login.LoginClient$Result");
        for (Method m : result.getDeclaredMethods()) {
            // Overloads are matched by name and by a parameter count one above args, so a null in
            // args needs no type to pick the method.
            if (m.getName().equals(factory) && m.getParameterTypes().length == args.length + 1) {
                m.setAccessible(true);
                Object[] all = new Object[args.length + 1];
                all[0] = request;
                System.arraycopy(args, 0, all, 1, args.length);
                // The result travels under the extra key the login fragment reads back.
                Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) m.invoke(null, all));
                shadowOf(device.current()).receiveResult(handOff.intent, Activity.RESULT_OK, data);
            }
        }
        device.settle(1500);
    }

    /**
     * A token for the profile with the given granted permissions, no declined or expired ones,
     * application id "0", and an expiry an hour ahead (3600_000 ms).
     */
    private static AccessToken token(String profileId, String... permissions) {
        return new AccessToken("fb-token-" + profileId, "0", profileId, Arrays.asList(permissions), Collections.<String>emptyList(),
                null, AccessTokenSource.WEB_VIEW, new Date(System.currentTimeMillis() + 3600_000), new Date(), null);
    }

    @Test
    public void facebooksTokenLogsTheUserInAtTheBackend() throws Exception {
        Device device = openFacebookLogin();
        // A nanoTime profile id makes each run a new Facebook user; the toast below names it as fb
        // followed by that id.
        String profile = String.valueOf(System.nanoTime());
        answer(device, "createTokenResult", token(profile, "public_profile", "email"));
        assertTrue(device.screen(), ActingUser_.getInstance_(device.app()).isLoggedIn());
        assertTrue(ShadowToast.showedToast(device.app().getString(R.string.login_successfull, "fb" + profile)));
        assertFalse(device.current() instanceof AuthActivity_);
    }

    @Test
    public void cancelErrorsAndMissingPermissionsLeaveTheUserLoggedOut() throws Exception {
        Device device = openFacebookLogin();
        assertTrue(device.screen(), device.current() instanceof AuthActivity_);
        // Facebook's activity cancels at once here, so by now the login screen is on top with no
        // wait dialog.
        assertFalse("the cancel hides the wait dialog", device.screen().contains("dialog:"));

        answer(device, "createErrorResult", "Facebook ist nicht erreichbar", null);
        assertNotNull(device.screen(), device.find("Facebook ist nicht erreichbar"));

        device.tap("btnFacebook");
        // A token with only public_profile lacks the email permission, and the login refuses it.
        answer(device, "createTokenResult", token("42", "public_profile"));
        assertNotNull(device.screen(), device.find(device.app().getString(R.string.error_missing_facebook_permissions)));
        assertFalse(ActingUser_.getInstance_(device.app()).isLoggedIn());
    }
}
