package de.cyreno.android.common.ads.mobile.ui;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;
import de.melvono.cyreno.host.StandIns;

import static de.cyreno.android.common.ads.interstitial.MediatedInterstitialAdTest.events;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class AdMediationLayoutTest {

    @Test
    public void theGameDetailListPlaysTheInHouseAdThatCountsAsViewedAndWhoseClickOpensItsPage() {
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Events and hits are counted before the boot, so anything left by earlier tests is
        // excluded.
        int from = StandIns.adServer(app).getEvents().size();
        int hits = StandIns.adServer(app).getTrackingHits().size();
        Device device = Device.boot();
        device.settle(1500);
        device.tap("Soccer");
        device.settle(1000);
        // the main screen's slots fall back from DFP to the same in-house placement when DFP fails, which takes the
        // placement's one player along: let that happen before the game's list asks for it
        for (int i = 0; i < 40 && device.find("vb_renderer_container") == null; i++) device.settle(250);
        device.settle(1000);
        device.tap("NOR");
        // the ad's slot heads the list: a section that came before it leaves it above the top, where the user scrolls
        for (int i = 0; i < 40 && device.find("vb_countdown") == null; i++) {
            ((RecyclerView) device.find("list")).scrollToPosition(0);
            device.settle(250);
        }
        device.settle(2500);
        assertNotNull(device.screen(), device.find("vb_countdown"));
        device.tap("Learn more");
        // Learn more must open a VIEW intent whose data points at the ad server.
        assertTrue(device.log().toString(), device.log().toString().contains("VIEW dat=" + StandIns.adServer(app).getBaseUrl()));
        List<String> events = events(app, from, "cyreno-feed");
        // Viewability must be reported along with the impression and the click.
        assertTrue(events.toString(), events.containsAll(Arrays.asList("impression", "vast_viewable", "vast_click")));
        List<String> hit = StandIns.adServer(app).getTrackingHits();
        // The click also reaches the house ad's tracking URL, counting only hits since this test
        // began.
        assertTrue(hit.toString(), hit.subList(hits, hit.size()).contains("/track/click?ad=house"));
    }
}
