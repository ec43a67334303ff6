package de.cyreno.android.common.ads.config;

import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;

import de.cyreno.android.common.ads.mobile.ui.AdMediationLayout;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;
import de.melvono.cyreno.host.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class AdConfigTest {

    /**
     * Counts AdMediationLayout views depth-first; for a plain View the loop never runs, so a leaf
     * returns only its own 0 or 1. A ViewGroup holding two such layouts gives 2.
     */
    private static int adSlots(View view) {
        int slots = view instanceof AdMediationLayout ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) slots += adSlots(((ViewGroup) view).getChildAt(i));
        return slots;
    }

    @Test
    public void anAdFreePlanRemovesListAdsAndPreAppAdsButNotPreRolls() {
        Device device = Device.boot();
        device.settle(1500);
        // Before the purchase, the start screen holds exactly one ad slot.
        assertEquals(1, adSlots(device.current().getWindow().getDecorView()));
        Purchase plan = BillingClient.addTestPurchase("stub.noads.yearly", BillingClient.SkuType.SUBS);
        StandIns.backend().registerPurchase("stub.noads.yearly", plan.getPurchaseToken());
        device.tap("Upgrades"); // the screen that takes over the store's purchases
        device.settle(6000);
        AdConfig config = AdConfig_.getInstance_(device.app());
        assertFalse(config.isEnabled(AdType.BANNER));
        assertFalse(config.isEnabled(AdType.PRE_APP));
        assertTrue(config.isEnabled(AdType.PRE_ROLL));
        device.tap("TV-Programm");
        device.settle(3000);
        // After the purchase, the TV guide screen holds no ad slot.
        assertEquals(0, adSlots(device.current().getWindow().getDecorView()));
        device.tap("Soccer");
        device.settle(1000);
        device.tap("NOR");
        device.settle(1500);
        // The game's detail list shows no video ad countdown; device.screen() describes the screen
        // if the check fails.
        assertNull(device.screen(), device.find("vb_countdown"));
    }
}
