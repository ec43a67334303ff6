/*
 * Checks that the Live-TV upsell card disappears once its subscription has been bought through
 * that card, while the ad-free card stays.
 */
package de.cyreno.android.common.iap.ui.ads;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;

import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;
import de.melvono.cyreno.host.StandIns;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(AppRunner.class)
public class IapAdManagerTest {

    @Test
    public void theLiveTvUpsellCardGivesWayOnceItsPlanIsBought() {
        Device device = Device.boot();
        device.settle(1500);
        device.tap("Live-TV");
        device.settle(1000);
        device.tap("Try Pro TV");
        // The purchase is added to BillingClient and registered with StandIns.backend() under the
        // same token before btnBuy is tapped, so the flow finds a store purchase the backend can
        // validate.
        Purchase purchase = BillingClient.addTestPurchase("stub.pro.monthly", BillingClient.SkuType.SUBS);
        StandIns.backend().registerPurchase("stub.pro.monthly", purchase.getPurchaseToken());
        device.tap("btnBuy");
        device.settle(7000);
        device.back();
        device.settle(1000);
        // After going back to the tab, only the bought plan's card is gone; "Go ad free" remains.
        assertNull(device.screen(), device.find("Try Pro TV"));
        assertNotNull(device.screen(), device.find("Go ad free"));
    }
}
