/*
 * Exercises the plans tab of the Upgrades screen, each test from a fresh boot. It covers the
 * offered plans with nothing to restore, a purchase the store cancels, a paid subscription
 * validated by the backend, and a store purchase restored only after the backend learns its token.
 * The success dialog, the "Fehler" dialog and the "Deine Upgrades" section are the visible results
 * checked.
 */
package de.cyreno.android.common.iap.ui.upgrades;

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
import static org.junit.Assert.assertNull;

@RunWith(AppRunner.class)
@Config(qualifiers = "h2000dp")
public class IapProductPlansFragmentTest {

    /** The store stand-in lives for the JVM: what a test bought must not be owned in the next test. */
    private static Device openPlans() {
        // Boots, opens the Upgrades tab and settles, so every test starts on the plans list.
        Device device = Device.boot();
        device.settle(2000);
        device.tap("Upgrades");
        device.settle(2000);
        return device;
    }

    @Test
    public void thePlansTabListsThePurchasablePlansAndHasNothingToRestore() {
        Device device = openPlans();
        for (String text : new String[] {"Verfügbare Upgrades", "Pro TV", "All channels in HD", "Ad free", "Lieber einen Zeitpass kaufen",
                "*Cancel any time. Terms apply.", "Anmelden"}) {
            assertNotNull(text + "\n" + device.screen(), device.find(text));
        }
        // With nothing owned, neither the owned-plans section nor the restore button is shown.
        assertNull(device.find("Deine Upgrades"));
        assertNull(device.find("Käufe abgleichen"));
    }

    @Test
    public void aPurchaseTheStoreCancelsShowsNoErrorAndKeepsThePlans() {
        Device device = openPlans();
        // No test purchase was added, so the store cancels the flow. The screen must stay on the
        // plans list, showing neither thanks nor an error.
        device.tap("Pro TV");
        device.settle(1000);
        assertNull(device.screen(), device.find("Vielen Dank!"));
        assertNull(device.find("Fehler"));
        assertNotNull(device.find("Verfügbare Upgrades"));
        assertNotNull(device.find("Pro TV"));
    }

    @Test
    public void aPaidPurchaseIsValidatedByTheBackendThenThePlanIsActiveAndAdsStop() {
        Device device = openPlans();
        // The purchase is added to the store and registered with the backend before the tap, so it
        // validates. After OK, the plan appears under "Deine Upgrades".
        Purchase purchase = BillingClient.addTestPurchase("stub.pro.monthly", BillingClient.SkuType.SUBS);
        StandIns.backend().registerPurchase("stub.pro.monthly", purchase.getPurchaseToken());
        device.tap("Pro TV");
        device.settle(7000);
        assertNotNull(device.screen(), device.find("Dein Upgrade ist jetzt aktiv."));
        device.tap("OK");
        assertNotNull(device.find("Deine Upgrades"));
        assertFalse(ActivePlanModifier_.getInstance_(device.app()).isEnabled(AdType.BANNER));
    }

    @Test
    public void aStorePurchaseIsRestoredOnlyOnceTheBackendValidatesIt() {
        // The store purchase exists before boot, but the backend does not know its token yet. The
        // first sync therefore shows "Fehler" and restores nothing.
        Purchase purchase = BillingClient.addTestPurchase("stub.pro.monthly", BillingClient.SkuType.SUBS);
        Device device = openPlans();
        device.settle(2000);
        assertNotNull(device.screen(), device.find("Fehler"));
        device.tap("OK");
        assertNull(device.find("Deine Upgrades"));
        // Once the backend has the token, "Käufe abgleichen" restores the plan and then
        // disappears.
        StandIns.backend().registerPurchase("stub.pro.monthly", purchase.getPurchaseToken());
        device.tap("Käufe abgleichen");
        device.settle(7000);
        assertNotNull(device.screen(), device.find("Deine Upgrades"));
        assertNull(device.find("Käufe abgleichen"));
    }
}
