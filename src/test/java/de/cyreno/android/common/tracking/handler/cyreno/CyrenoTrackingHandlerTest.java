/*
 * Checks that tracking events reach the backend and survive a failed send. Event names are
 * filtered to this device's UUID. A page view must arrive after the support screen opens. An event
 * sent while the backend is down must not arrive then, but must arrive exactly once after the
 * backend is back.
 */
package de.cyreno.android.common.tracking.handler.cyreno;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import de.cyreno.android.common.R;
import de.cyreno.android.common.app.UUIDManager_;
import de.cyreno.android.common.tracking.TrackingHub;
import de.cyreno.android.common.tracking.events.ActionEvent;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;
import de.melvono.cyreno.host.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class CyrenoTrackingHandlerTest {

    private static List<String> received(Device device) {
        // Only events tagged with this device's UUID are kept, so events from other boots in the
        // same backend don't affect the counts.
        String uuid = UUIDManager_.getInstance_(device.app()).getUUID();
        List<String> names = new ArrayList<>();
        for (JsonNode event : StandIns.backend().getTrackingEvents()) {
            if (uuid.equals(event.get("device_uuid").asText())) names.add(event.get("name").asText());
        }
        return names;
    }

    @Test
    public void eventsReachTheBackendInBatchesAndAFailedBatchIsSentLater() {
        Device device = Device.boot();
        device.settle(2000);
        device.drawer("Support");
        device.settle(3000);
        assertTrue(received(device).toString(), received(device).contains("page_view"));

        StandIns.backend().setUnavailable(true);
        // The event is sent while the backend is unavailable. Going back and waiting gives the
        // handler a chance to send, which must fail, so the count stays 0.
        TrackingHub.sendEvent(new ActionEvent(R.array.tracking_app_reopened));
        device.back();
        device.settle(1000);
        assertEquals(0, received(device).stream().filter("app_reopened"::equals).count());
        StandIns.backend().setUnavailable(false);
        // Opening support again after recovery causes another send. A count of exactly 1 shows
        // that the failed event was kept and sent once, not dropped or duplicated.
        device.drawer("Support");
        device.settle(3000);
        assertEquals(1, received(device).stream().filter("app_reopened"::equals).count());
    }
}
