/*
 * Queues two dialogs before the app starts and checks how they are shown. Only the first appears,
 * on the main screen after the splash, and the second appears once the first is dismissed. dialog
 * builds a PendingDialog whose AlertDialog passes the given dismiss callback on, and that callback
 * is what lets the queue move on.
 */
package de.cyreno.android.common.ui;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import de.cyreno.android.common.ui.dialogs.PendingDialog;
import de.melvono.cyreno.activities.CFMainActivity_;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class CurrentActivityALCTest {

    private static PendingDialog dialog(String message) {
        return (activity, onDismiss) -> new AlertDialog.Builder(activity).setMessage(message).setOnDismissListener(onDismiss).create();
    }

    @Test
    public void queuedDialogsWaitForTheFirstScreenAfterTheSplashAndShowOneAfterAnother() {
        // The instance is obtained from the application before any activity exists, so both
        // dialogs wait in the queue through the splash.
        CurrentActivityALC alc = CurrentActivityALC_.getInstance_(RuntimeEnvironment.getApplication());
        alc.queueDialog(dialog("Erster Hinweis"));
        alc.queueDialog(dialog("Zweiter Hinweis"));
        Device device = Device.boot();
        device.settle(2000);
        assertTrue(device.current() instanceof CFMainActivity_);
        assertNotNull(device.screen(), device.find("Erster Hinweis"));
        assertNull(device.find("Zweiter Hinweis"));
        // Back dismisses the first dialog, which fires its dismiss callback, and only then does
        // the second appear.
        device.back();
        assertNotNull(device.screen(), device.find("Zweiter Hinweis"));
    }
}
