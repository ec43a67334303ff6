package de.cyreno.android.common.ui.activities;

import org.junit.Test;
import org.junit.runner.RunWith;

import de.melvono.cyreno.activities.CFMainActivity_;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class AppStartTest {

    @Test
    public void theSplashLoadsTheStartDataAndOpensTheMainScreenWithItsTabs() {
        Device device = Device.boot();
        device.settle(2000);
        assertTrue(device.current() instanceof CFMainActivity_);
        for (String tab : new String[] {"Highlights", "TV-Programm", "Live-TV", "Upgrades"}) assertNotNull(tab, device.find(tab));
    }

    @Test
    @AppRunner.BackendDown
    public void aBackendFailureAtStartShowsTheErrorDialog() {
        Device device = Device.boot();
        device.settle(2000);
        assertTrue(device.screen(), device.current() instanceof AppStartActivity_);
        assertNotNull(device.find("Erneut versuchen"));
        assertNotNull(device.find("Schließen"));
    }
}
