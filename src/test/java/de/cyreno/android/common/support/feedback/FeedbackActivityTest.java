/*
 * Fills the support form opened from the drawer and checks what the backend receives. A complete
 * form arrives with its category, sender and device fields, shows a thanks toast and returns to
 * the main screen. Missing or invalid fields block sending, and a backend failure keeps the form
 * open with a snackbar. Each message ends in System.nanoTime, so received can pick out this run's
 * entry among everything the backend has collected.
 */
package de.cyreno.android.common.support.feedback;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import de.melvono.cyreno.activities.CFMainActivity_;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;
import de.melvono.cyreno.host.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class FeedbackActivityTest {

    private static Device supportForm() {
        Device device = Device.boot();
        device.settle(2000);
        device.drawer("Support");
        // Every test starts here, so the drawer's Support entry must open the feedback activity
        // before any field is touched.
        assertTrue(device.current() instanceof FeedbackActivity_);
        return device;
    }

    private static JsonNode received(String message) {
        // Returns the first collected feedback whose message equals the given text exactly, or
        // null when none matches.
        for (JsonNode feedback : StandIns.backend().getFeedback()) {
            if (feedback.get("message").asText().equals(message)) return feedback;
        }
        return null;
    }

    @Test
    public void aCompleteFormIsSentWithTheDeviceDetails() {
        Device device = supportForm();
        device.tap("categoryDisplay");
        device.tap("Live-TV");
        String message = "Kein Bild " + System.nanoTime();
        device.type("inputName", "Tess");
        device.type("inputMail", "tess@example.com");
        device.type("inputMessage", message);
        device.tap("menu_item_send");
        device.settle(1000);

        JsonNode sent = received(message);
        assertNotNull(sent);
        assertEquals("Live-TV", sent.get("category").asText());
        assertEquals("Tess", sent.get("name").asText());
        assertEquals("tess@example.com", sent.get("email").asText());
        // The os field must start with "Android", and app_version must be present as a non-null
        // JSON value. This shows the device details were added to what the user typed.
        assertTrue(sent.toString(), sent.get("os").asText().startsWith("Android") && !sent.get("app_version").isNull());
        assertTrue(ShadowToast.showedToast("Danke! Deine Nachricht wurde gesendet."));
        assertTrue(device.current() instanceof CFMainActivity_);
    }

    @Test
    public void anIncompleteFormIsRefusedAndAFailedSendIsShown() {
        Device device = supportForm();
        String message = "Frage " + System.nanoTime();
        // Only an incomplete mail address is typed, so sending must show both the required-field
        // error and the invalid-address error.
        device.type("inputMail", "tess@");
        device.tap("menu_item_send");
        assertNotNull(device.screen(), device.find("Bitte fülle dieses Feld aus."));
        assertNotNull(device.find("Bitte gib eine gültige E-Mail-Adresse ein."));

        device.type("inputName", "Tess");
        device.type("inputMail", "tess@example.com");
        device.type("inputMessage", message);
        // The backend fails only after all fields are valid, so validation passes and the failure
        // comes from sending. Nothing is received, the form stays open with a snackbar, and the
        // required-field error is gone.
        StandIns.backend().setUnavailable(true);
        device.tap("menu_item_send");
        device.settle(1000);
        assertEquals(null, received(message));
        assertTrue(device.current() instanceof FeedbackActivity_);
        assertNotNull(device.screen(), device.find("snackbar_text"));
        assertEquals(null, device.find("Bitte fülle dieses Feld aus."));
    }
}
