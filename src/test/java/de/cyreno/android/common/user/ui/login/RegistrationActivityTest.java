package de.cyreno.android.common.user.ui.login;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import de.cyreno.android.common.R;
import de.cyreno.android.common.user.ActingUser_;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;
import de.melvono.cyreno.host.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class RegistrationActivityTest {

    /**
     * Fills the form with the given email and name and a fixed password and submits, which brings
     * up the terms dialog rather than registering at once.
     */
    private static Device openRegistration(String email, String name) {
        Device device = Device.boot();
        device.settle(2000);
        device.drawer("loginAction");
        device.tap("btnRegister");
        device.type("inputEmail", email);
        device.type("inputName", name);
        device.type("inputPassword", "geheim99");
        device.tap("btnSubmit");
        return device;
    }

    @Test
    public void aNewUserAcceptsTheTermsRegistersAndLogsInOnceActivated() throws Exception {
        String email = "reg" + System.nanoTime() + "@example.com", name = "Neu" + System.nanoTime();
        Device device = openRegistration(email, name);
        assertTrue("nothing is sent before the terms are accepted", StandIns.backend().getMailLinks(email).isEmpty());
        device.tap(device.app().getString(R.string.generic_accept));
        device.settle(1000);
        assertNotNull(device.screen(), device.find(device.app().getString(R.string.dialog_registration_complete_title)));
        device.tap(device.app().getString(R.string.generic_close));
        assertTrue(device.screen(), device.current() instanceof LoginActivity_);

        // A GET on the first mail link activates the account; reading one byte waits for the
        // response.
        try (InputStream activation = new URL(StandIns.backend().getMailLinks(email).get(0)).openStream()) {
            activation.read();
        }
        device.type("inputEmail", email);
        device.type("inputPassword", "geheim99");
        device.tap("btnSubmit");
        device.settle(1500);
        assertTrue(ActingUser_.getInstance_(device.app()).isLoggedIn());
        // The success toast names the user by the screen name given at registration.
        assertTrue(ShadowToast.showedToast(device.app().getString(R.string.login_successfull, name)));
    }

    @Test
    public void declinedTermsSendNothingAndBackendErrorsShowAtTheEmailField() {
        String email = "abgelehnt" + System.nanoTime() + "@example.com";
        Device device = openRegistration(email, "Zweitkonto" + System.nanoTime());
        // Aborting the terms leaves the form filled, so the next attempts retype only the email.
        device.tap(device.app().getString(R.string.generic_abort));
        device.settle(1000);
        assertTrue(StandIns.backend().getMailLinks(email).isEmpty());

        device.type("inputEmail", "test@example.com");
        device.tap("btnSubmit");
        device.tap(device.app().getString(R.string.generic_accept));
        device.settle(1000);
        assertEquals(device.app().getString(R.string.error_email_taken), ((EditText) device.find("inputEmail")).getError().toString());

        // An address without an at sign also passes the terms dialog, is refused at the email
        // field and leaves the registration screen open.
        device.type("inputEmail", "kein-at-zeichen");
        device.tap("btnSubmit");
        device.tap(device.app().getString(R.string.generic_accept));
        device.settle(1000);
        assertEquals(device.app().getString(R.string.error_email_invalid), ((EditText) device.find("inputEmail")).getError().toString());
        assertTrue(device.current() instanceof RegistrationActivity_);
    }
}
