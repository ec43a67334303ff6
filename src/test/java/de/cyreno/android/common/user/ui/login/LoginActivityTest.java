package de.cyreno.android.common.user.ui.login;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;

import de.cyreno.android.common.R;
import de.cyreno.android.common.user.ActingUser_;
import de.melvono.cyreno.activities.CFMainActivity_;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;
import de.melvono.cyreno.host.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class LoginActivityTest {

    /**
     * Fills both fields on the current screen and submits, then waits 1.5 seconds for the
     * backend's answer.
     */
    private static void submit(Device device, String email, String password) {
        device.type("inputEmail", email);
        device.type("inputPassword", password);
        device.tap("btnSubmit");
        device.settle(1500);
    }

    /**
     * The error set on the named text field, or null when it has none.
     */
    private static String error(Device device, String field) {
        CharSequence error = ((EditText) device.find(field)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void aUserLogsInLogsOutAndIsRefusedAWrongPasswordWhileTheDrawerHeaderFollows() {
        Device device = Device.boot();
        device.settle(2000);
        device.drawer("loginAction");
        device.tap("btnLogin");
        submit(device, "test@example.com", "secret123");
        assertTrue(ActingUser_.getInstance_(device.app()).isLoggedIn());
        assertTrue(device.screen(), device.current() instanceof CFMainActivity_);
        device.drawer("drawerUserSettingsToggleButton");
        assertNotNull(device.screen(), device.find("test@example.com"));

        device.tap("navigation_item_logout");
        device.settle(1000);
        assertFalse(ActingUser_.getInstance_(device.app()).isLoggedIn());
        device.drawer("loginAction");
        device.tap("btnLogin");
        // A wrong password keeps the user out and puts the failed-login message on the password
        // field.
        submit(device, "test@example.com", "falsch");
        assertFalse(ActingUser_.getInstance_(device.app()).isLoggedIn());
        assertEquals(device.app().getString(R.string.error_login_failed), error(device, "inputPassword"));
        submit(device, "test@example.com", "secret123");
        device.drawer("drawerUserSettingsToggleButton");
        assertNotNull(device.screen(), device.find("Tester"));
    }

    @Test
    public void emptyFieldsForgottenPasswordsAndInactiveAccountsGetTheirForms() {
        Device device = Device.boot();
        device.settle(2000);
        // Opens the login screen directly with no extras, without the drawer.
        device.open(LoginActivity_.class.getName(), java.util.Collections.emptyMap(), null);
        device.tap("btnSubmit");
        assertEquals(device.app().getString(R.string.error_form_field_empty), error(device, "inputEmail"));
        assertEquals(device.app().getString(R.string.error_form_field_empty), error(device, "inputPassword"));

        submit(device, "new@example.com", "secret123");
        assertNotNull(device.screen(), device.find(device.app().getString(R.string.title_activation_dialog)));
        int mails = StandIns.backend().getMailLinks("new@example.com").size();
        device.tap(device.app().getString(R.string.resend_activation_mail));
        device.settle(1000);
        assertEquals(mails + 1, StandIns.backend().getMailLinks("new@example.com").size());

        submit(device, "test@example.com", "falsch");
        // After a failed login, the forgot-password form drops the password field. Its submit
        // sends a mail whose link, the first at index resets, points at account/reset.
        device.tap("btnForgotPassword");
        assertNull(device.find("inputPassword"));
        int resets = StandIns.backend().getMailLinks("test@example.com").size();
        device.tap("btnSubmit");
        device.settle(1000);
        assertTrue(StandIns.backend().getMailLinks("test@example.com").get(resets).contains("account/reset"));
    }
}
