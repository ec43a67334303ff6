package de.cyreno.android.common.livetv.ui.overview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.Collections;

import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(AppRunner.class)
@Config(qualifiers = "h2000dp")
public class LiveTvOverviewFragmentTest {

    @Test
    public void theLiveTvTabAndScreenShowTheChannelsWithLiveTvAndThePlanCard() {
        Device device = Device.boot();
        device.settle(2000);
        device.tap("Live-TV");
        device.settle(2000);
        for (String channel : new String[] {"Eins Nord", "Zwei Sued", "Kanal Drei", "Sport Plus", "Archiv TV"}) {
            assertNotNull(device.screen(), device.find(channel));
        }
        assertNull(device.find("Radio Sieben"));
        assertNotNull(device.find("Try Pro TV"));
        device.open("de.cyreno.android.common.livetv.ui.overview.LiveStreamChannelsActivity_", Collections.<String, String>emptyMap(), null);
        device.settle(1000);
        assertNotNull(device.screen(), device.find("Archiv TV"));
    }
}
