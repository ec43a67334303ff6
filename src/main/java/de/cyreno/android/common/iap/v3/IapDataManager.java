/*
 * Builds, once per instance, the set of in-app-purchase data flows from the API methods, the
 * user's login state and the shared products session, and hands them out. Active plans and
 * available products are built from the data of allPlans, and active plans also use the active
 * subscriptions. So allPlans must be created before those two. The getters return null until init
 * has run.
 */
package de.cyreno.android.common.iap.v3;

import androidx.annotation.NonNull;

import de.cyreno.android.api.CyrenoApi;
import de.cyreno.android.common.api.connector.CFApi;
import de.cyreno.android.common.iap.v3.flow.IapActivePlans;
import de.cyreno.android.common.iap.v3.flow.IapActiveSubscriptions;
import de.cyreno.android.common.iap.v3.flow.IapAds;
import de.cyreno.android.common.iap.v3.flow.IapPlanProducts;
import de.cyreno.android.common.iap.v3.flow.IapPlans;
import de.cyreno.android.common.iap.v3.flow.IapProducts;
import de.cyreno.android.common.iap.v3.flow.IapProductsSession;
import de.cyreno.android.common.user.ActingUser;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class IapDataManager {

    @Bean ActingUser actingUser;
    @Bean CFApi cfApi;

    private IapPlans allPlans;
    private IapActivePlans activePlans;
    private IapPlanProducts availableProducts;
    private IapAds iapAds;

    /**
     * The injected actingUser and cfApi must already be set here, since every flow depends on
     * them.
     */
    @AfterInject
    void init() {
        CyrenoApi cyrenoApi = cfApi.methods();

        IapProducts allProducts = new IapProducts(cyrenoApi);
        allPlans = new IapPlans(cyrenoApi, actingUser.getLoginState(), IapProductsSession.getInstance());

        IapActiveSubscriptions activeSubscriptions = new IapActiveSubscriptions(cyrenoApi, actingUser.getLoginState(), IapProductsSession.getInstance());
        // The active subscriptions are only kept as an input to the active plans and are not
        // exposed.
        activePlans = new IapActivePlans(allPlans.getData(), activeSubscriptions.getData());
        // Available products link the plans' data with the full product list.
        availableProducts = new IapPlanProducts(allPlans.getData(), allProducts);
        iapAds = new IapAds(cyrenoApi, actingUser.getLoginState(), IapProductsSession.getInstance());
    }

    /**
     * The non-null promise holds only after init has run.
     */
    @NonNull
    public IapPlans getAllPlans() {
        return allPlans;
    }

    @NonNull
    public IapActivePlans getActivePlans() {
        return activePlans;
    }

    @NonNull
    public IapPlanProducts getAvailableProducts() {
        return availableProducts;
    }

    @NonNull
    public IapAds getIapAds() {
        return iapAds;
    }
}
