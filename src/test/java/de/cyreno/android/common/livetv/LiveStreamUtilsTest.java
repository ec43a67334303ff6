/*
 * Taps a channel on the Live-TV tab and checks where the tap leads. For a channel that no plan
 * includes, the app stays on CFMainActivity_ and shows the locked-channel dialog.
 */
package de.cyreno.android.common.livetv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import de.melvono.cyreno.activities.CFMainActivity_;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The channel's permission from the backend decides where a tap on it leads. */
@RunWith(AppRunner.class)
@Config(qualifiers = "h2000dp")
public class LiveStreamUtilsTest {

    /**
     * Boots, opens Live-TV and taps the named channel, settling after each step, then returns the
     * device for the caller's checks.
     */
    private static Device tapChannel(String name) {
        Device device = Device.boot();
        device.settle(2000);
        device.tap("Live-TV");
        device.settle(2000);
        device.tap(name);
        device.settle(1500);
        return device;
    }

    @Test
    public void aChannelNoPlanIncludesShowsTheLockedDialog() {
        Device device = tapChannel("Archiv TV");
        // Staying on CFMainActivity_ shows that no player activity was started.
        assertTrue(device.current() instanceof CFMainActivity_);
        assertNotNull(device.screen(), device.find("Dieser Sender ist in deinem Paket nicht enthalten."));
    }
}
