/*
 * Goes from the Upgrades tab to the time-pass screen and checks that it lists the plan and its
 * pass durations. It then buys a one-time pass and checks three results: the pass shows as active,
 * it is consumed from the store, and it disables banner ads.
 */
package de.cyreno.android.common.iap.ui.detail;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import de.cyreno.android.common.ads.config.ActivePlanModifier_;
import de.cyreno.android.common.ads.config.AdType;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;
import de.melvono.cyreno.host.StandIns;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
@Config(qualifiers = "h2000dp")
public class IapConsumableActivityTest {

    @Test
    public void thePassScreenOffersThePlansPassesAndABoughtPassIsConsumedAfterTheBackendSavedIt() {
        Device device = Device.boot();
        device.settle(2000);
        device.tap("Upgrades");
        device.settle(2000);
        device.tap("Lieber einen Zeitpass kaufen");
        device.settle(1000);
        assertTrue(device.screen(), device.current() instanceof IapConsumableActivity_);
        for (String text : new String[] {"Pro TV", "Monat", "Monate", "*A pass ends by itself."}) assertNotNull(text, device.find(text));
        // The INAPP purchase is registered with the backend by its token before btnPurchase is
        // tapped. That order lets the backend validate the pass once it is bought.
        Purchase pass = BillingClient.addTestPurchase("stub.pro.pass1", BillingClient.SkuType.INAPP);
        StandIns.backend().registerPurchase("stub.pro.pass1", pass.getPurchaseToken());
        device.tap("btnPurchase");
        device.settle(7000);
        assertNotNull(device.screen(), device.find("Dein Upgrade ist jetzt aktiv."));
        // An empty INAPP purchase list shows the pass was consumed, which happens only after the
        // success text above has appeared.
        assertTrue(BillingClient.newBuilder(device.app()).build().queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList().isEmpty());
        // An active pass switches the banner ad type off, as ActivePlanModifier_ reports.
        assertFalse(ActivePlanModifier_.getInstance_(device.app()).isEnabled(AdType.BANNER));
    }
}
