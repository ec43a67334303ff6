/*
 * Covers the info sheet shown for a channel that no owned plan includes. The sheet sells the plan,
 * then offers "Jetzt ansehen", which starts LiveTvPlayerActivity_. A sheet started for an iapType
 * that is not offered shows an error scene instead.
 */
package de.cyreno.android.common.iap.ui.info;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.Collections;

import de.cyreno.android.common.livetv.ui.livetv_player.LiveTvPlayerActivity_;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;
import de.melvono.cyreno.host.StandIns;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
@Config(qualifiers = "h2000dp")
public class IAPInfoSheetActivityTest {

    @Test
    public void theSheetOfALockedChannelSellsItsPlanAndThenPlaysTheChannel() {
        Device device = Device.boot();
        device.settle(2000);
        device.tap("Live-TV");
        device.settle(2000);
        // Tapping the locked channel opens the sheet with "Watch all channels" instead of the
        // player.
        device.tap("Kanal Drei");
        device.settle(1000);
        assertNotNull(device.screen(), device.find("Watch all channels"));
        // As in the other purchase tests, the subscription is registered with the backend by token
        // before btnBuy is tapped, so validation succeeds and the success text appears.
        Purchase purchase = BillingClient.addTestPurchase("stub.pro.monthly", BillingClient.SkuType.SUBS);
        StandIns.backend().registerPurchase("stub.pro.monthly", purchase.getPurchaseToken());
        device.tap("btnBuy");
        device.settle(7000);
        assertNotNull(device.screen(), device.find("Dein Upgrade ist jetzt aktiv."));
        device.tap("Jetzt ansehen");
        device.settle(1000);
        assertTrue(device.screen(), device.current() instanceof LiveTvPlayerActivity_);
    }

    @Test
    public void aSheetForAPlanThatIsNotOfferedShowsTheErrorScene() {
        Device device = Device.boot();
        device.settle(2000);
        // The activity is started by class name with iapType "gone", a value for which no plan is
        // offered.
        device.open("de.cyreno.android.common.iap.ui.info.IAPInfoSheetActivity_", Collections.singletonMap("iapType", "gone"), null);
        device.settle(1000);
        assertNotNull(device.screen(), device.find("Dieses Produkt kann zurzeit nicht gekauft werden."));
    }
}
