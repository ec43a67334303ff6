package com.zalnenor.android;

import android.app.Application;
import android.util.Base64;

import com.zalnenor.android.core.FeedAdManager;
import com.zalnenor.android.core.auth.ClientToken;
import com.zalnenor.android.http.HttpException;
import com.zalnenor.android.http.HttpMethod;
import com.zalnenor.android.network.BaseRequest;
import com.zalnenor.android.network.UrlBuilder;
import com.zalnenor.proto.TagProtos.AdConfig2;
import com.zalnenor.proto.TagProtos.TagRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;
import de.melvono.cyreno.host.StandIns;

import static de.cyreno.android.common.ads.interstitial.MediatedInterstitialAdTest.events;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(AppRunner.class)
public class FeedAdTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects "<placement> failed" for each request that ends in onError; a loaded ad is shown at
     * once and adds nothing.
     */
    private final List<String> seen = new ArrayList<>();

    /**
     * Boots the app and lets it settle, requests an interstitial for each placement in order, then
     * settles again, so loading, failing and showing are done before the caller asserts.
     */
    private Device bootAndRequest(String... placements) {
        Device device = Device.boot();
        device.settle(1500);
        for (String placement : placements) {
            FeedAd.requestInterstitialAd(device.current(), placement, new InterstitialAdListener() {
                public void onError(FeedAdError error) {
                    seen.add(placement + " failed");
                }

                public void onAdLoaded(InterstitialAdDialog dialog) {
                    dialog.show();
                }

                public void onCanceled() {
                }

                public void onOpened() {
                }

                public void onSkipped() {
                }

                public void onPlacementComplete() {
                }
            });
        }
        device.settle(2000);
        return device;
    }

    @Test
    public void theLibraryStartsWithTheAppAndReportsItsInstall() {
        // Counts the events recorded before boot. events(app, from, "") then keeps only the later
        // events whose tag id equals the empty placement, that is, events tied to no placement.
        int from = StandIns.adServer(app).getEvents().size();
        bootAndRequest();
        // Exactly one such event, "install", must appear even though no ad was requested.
        assertEquals(Collections.singletonList("install"), events(app, from, ""));
    }

    @Test
    public void aVastErrorAndAnEmptyTagReachTheCallersFailurePathAndAreReported() {
        int from = StandIns.adServer(app).getEvents().size();
        bootAndRequest("cyreno-broken", "cyreno-none");
        // seen.toString() is the failure message, so a failing run shows which callbacks arrived.
        assertTrue(seen.toString(), seen.contains("cyreno-broken failed") && seen.contains("cyreno-none failed"));
        assertTrue(events(app, from, "cyreno-broken").contains("error"));
        // The broken ad's error URL must also be hit, with the code exactly as the library built
        // it.
        assertTrue(StandIns.adServer(app).getTrackingHits().contains("/track/error?ad=broken&code=401"));
    }

    @Test
    public void aWrapperIsFollowedToItsAdAndAWrapperLoopStopsAtTheDepthLimit() {
        // Counts tracking hits, not events, because this test asserts on hits.
        int from = StandIns.adServer(app).getTrackingHits().size();
        bootAndRequest("cyreno-wrapped", "cyreno-looped");
        // Only the loop fails; the wrapper resolves to its ad, which loads and is shown without an
        // error.
        assertEquals(Collections.singletonList("cyreno-looped failed"), seen);
        List<String> hits = StandIns.adServer(app).getTrackingHits();
        hits = hits.subList(from, hits.size());
        // The wrapper's own impression URL is fired as well as the final house ad's.
        assertTrue(hits.toString(), hits.contains("/track/impression?ad=wrapper") && hits.contains("/track/impression?ad=house"));
    }

    @Test
    public void anImpressionOfACappedPlacementStartsItsCooldownInSeconds() {
        bootAndRequest("cyreno-capped");
        assertTrue(seen.toString(), seen.isEmpty());
        // Right after the placement's first impression, the library refuses another request for
        // it.
        assertFalse("the tag caps one impression a minute", FeedAd.canRequestAd("cyreno-capped"));
    }

    @Test
    public void tagRequestsAreSignedWithTheClientTokenAndAnotherSecretIsRefused() throws Exception {
        StandIns.adServer(app);
        URI tags = UrlBuilder.buildUri("1/native/tags");
        TagRequest request = TagRequest.newBuilder().setPlacementId("cyreno-feed").build();
        ClientToken own = FeedAdManager.getInstance().clientToken;
        // Sends a raw tag request signed with the library's own client token; the answer must
        // parse as an AdConfig2 for the requested placement.
        AdConfig2 tag = AdConfig2.parseFrom(new BaseRequest(HttpMethod.POST, tags, own).send(request));
        assertEquals("the library opens the sealed answer to its own placement's tag", "cyreno-feed", tag.getPlacementGroupId());
        // Copies the library's token, replaces only the client secret and re-encodes it as
        // unwrapped Base64 for the ClientToken constructor.
        ClientToken other = new ClientToken(Base64.encodeToString(own.token.toBuilder().setClientSecret("other").build().toByteArray(), Base64.NO_WRAP));
        try {
            new BaseRequest(HttpMethod.POST, tags, other).send(request);
            fail("accepted a request signed with another secret");
        } catch (HttpException e) {
            // The refusal must arrive as an HttpException carrying status 401.
            assertEquals(401, e.statusCode);
        }
    }
}
