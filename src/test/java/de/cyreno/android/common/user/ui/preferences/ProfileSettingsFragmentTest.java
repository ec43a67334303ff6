package de.cyreno.android.common.user.ui.preferences;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;

import de.cyreno.android.common.R;
import de.cyreno.android.common.user.ActingUser;
import de.cyreno.android.common.user.ActingUser_;
import de.cyreno.android.common.user.ui.login.AuthActivity_;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;
import de.melvono.cyreno.host.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class ProfileSettingsFragmentTest {

    /**
     * Sends a GET to the url and reads one byte so that the request completes; the body is
     * ignored.
     */
    private static void get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            in.read();
        }
    }

    /** The dialog's n-th text field (the password dialogs' fields have no ids). */
    private static EditText field(int n) {
        // Walks the latest dialog's view tree breadth first from its decor view, so fields come
        // level by level in child index order; an n past the count throws
        // IndexOutOfBoundsException.
        java.util.List<EditText> fields = new java.util.ArrayList<>();
        java.util.Deque<View> views = new java.util.ArrayDeque<>();
        views.add(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v instanceof EditText) fields.add((EditText) v);
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
        }
        return fields.get(n);
    }

    @Test
    public void aUserChangesNameEmailAndPasswordInTheProfileAndTheBackendHoldsThem() throws Exception {
        // One nanoTime value makes both emails and the screen name unique to this run.
        long n = System.nanoTime();
        String email = "profil" + n + "@example.com", newEmail = "neu" + n + "@example.com";
        get(StandIns.backend().getBaseUrl() + "api/registration/cyreno?email=" + email + "&pass=geheim99&screen_name=Profil" + n);
        get(StandIns.backend().getMailLinks(email).get(0));
        Device device = Device.boot();
        device.settle(2000);
        ActingUser user = ActingUser_.getInstance_(device.app());
        // Logs in through the acting user directly rather than the login screen, then waits for
        // the backend.
        user.login(email, "geheim99");
        device.settle(1500);
        device.drawer("drawerUserSettingsToggleButton");
        device.tap("navigation_item_profile");

        device.tap(device.app().getString(R.string.settings_profile_screen_name));
        device.type("edit", "Umbenannt" + n);
        device.tap("OK");
        device.tap(device.app().getString(R.string.settings_profile_email));
        device.type("edit", newEmail);
        device.tap("OK");
        // Confirming a new email opens a second dialog that asks for the current password.
        field(0).setText("geheim99");
        device.tap("OK");
        device.tap(device.app().getString(R.string.settings_profile_password));
        // The password dialog takes the current password in its first field and the new one in its
        // second.
        field(0).setText("geheim99");
        field(1).setText("anders99");
        device.tap("OK");
        device.settle(1000);

        // Logging out and in again with the new credentials makes the checks below read the info
        // the backend returns for them.
        user.logout();
        device.settle(1000);
        user.login(newEmail, "anders99");
        device.settle(1500);
        assertTrue(user.isLoggedIn());
        assertEquals("Umbenannt" + n, user.getUserInfo().getScreenName());
        assertEquals(newEmail, user.getUserInfo().getEmail());
    }

    @Test
    public void theProfileOffersTheLoginToALoggedOutUser() {
        Device device = Device.boot();
        device.settle(2000);
        // Settings, then user settings: for a logged-out user the profile offers a login call to
        // action that opens the auth screen.
        device.drawer("navigation_item_settings");
        device.tap(device.app().getString(R.string.lbl_user_settings));
        device.tap(device.app().getString(R.string.cta_login));
        assertTrue(device.screen(), device.current() instanceof AuthActivity_);
    }
}
