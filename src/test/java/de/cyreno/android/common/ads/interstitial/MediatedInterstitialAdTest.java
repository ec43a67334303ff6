package de.cyreno.android.common.ads.interstitial;

import android.app.Application;

import com.zalnenor.proto.SdkEvent;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import de.cyreno.android.api.models.AdTag;
import de.cyreno.android.common.livetv.ui.livetv_player.LiveTvPlayerActivity_;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;
import de.melvono.cyreno.host.StandIns;
import java8.util.concurrent.CompletableFuture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class MediatedInterstitialAdTest {

    /** Types of the ad library's events for this placement sent to its server since {@code from}. */
    public static List<String> events(Application app, int from, String placement) {
        List<SdkEvent> all = StandIns.adServer(app).getEvents();
        List<String> types = new ArrayList<>();
        // Keeps only events after index from whose tag id equals placement, in order; a from above
        // the list size makes subList throw.
        for (SdkEvent e : all.subList(from, all.size())) if (placement.equals(e.getTagId())) types.add(e.getType());
        return types;
    }

    @Test
    public void aLiveChannelShowsItsPreRollFirst() {
        Device device = Device.boot();
        device.settle(1500);
        device.tap("Live-TV");
        device.settle(1000);
        device.tap("Eins Nord");
        device.settle(1000);
        // The player screen must be open with the countdown view present, so the pre-roll runs
        // before the channel.
        assertTrue(device.screen(), device.current() instanceof LiveTvPlayerActivity_ && device.find("vb_countdown") != null);
        device.settle(3000);
        device.tap("Skip");
        assertNull(device.screen(), device.find("vb_countdown"));
    }

    @Test
    public void mediationSkipsUnknownNetworksFallsThroughFailuresAndCompletesWhenNothingIsLeft() {
        Device device = Device.boot();
        device.settle(1000);
        assertNull("no pre-app ad on the first start", device.find("vb_countdown"));

        // The future completes only after the ad is done: after Skip it must hold the tag with id
        // t8.
        CompletableFuture<AdTag> fallback = MediatedInterstitialAd_.getInstance_(device.current()).requestAd("fallback-android");
        device.settle(4000);
        device.tap("Skip");
        assertEquals("t8", fallback.join().getId());

        CompletableFuture<AdTag> broken = MediatedInterstitialAd_.getInstance_(device.current()).requestAd("broken-android");
        device.settle(2000);
        // A placement with no usable network must end its future exceptionally rather than leave
        // it pending.
        assertTrue(broken.isCompletedExceptionally());

        StandIns.backend().setUnavailable(true);
        try {
            CompletableFuture<AdTag> noTags = MediatedInterstitialAd_.getInstance_(device.current()).requestAd("preroll-android");
            device.settle(2000);
            // With the backend unavailable no tags arrive, and the future must also fail; finally
            // restores the backend for later tests.
            assertTrue(noTags.isCompletedExceptionally());
        } finally {
            StandIns.backend().setUnavailable(false);
        }
    }
}
