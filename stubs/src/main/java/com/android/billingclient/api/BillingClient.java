// Stand-in for Google Play Billing (1.x API as the app calls it). It answers unpaid: no purchases,
// and a purchase flow ends USER_CANCELED. Only a test's own call to addTestPurchase gives it one.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class BillingClient {

    public @interface BillingResponse {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** The account's owned purchases by token; filled only by {@link #addTestPurchase}. */
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test hook: the account owns a purchase of {@code sku}; returns it. */
    public static synchronized Purchase addTestPurchase(@NonNull String sku, @SkuType @NonNull String skuType) {
        Purchase purchase = new Purchase(sku, skuType, UUID.randomUUID().toString(), "GPA." + UUID.randomUUID(), SkuType.SUBS.equals(skuType));
        owned.put(purchase.getPurchaseToken(), purchase);
        return purchase;
    }

    private static synchronized List<Purchase> ownedPurchases(String skuType, String sku) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase p : owned.values()) {
            if ((skuType == null || p.skuType.equals(skuType)) && (sku == null || p.getSku().equals(sku))) list.add(p);
        }
        return list;
    }

    /**
     * The context is ignored here, unlike Play Billing, which uses it to bind to the Play Store
     * service.
     */
    public static Builder newBuilder(@NonNull Context context) {
        return new Builder();
    }

    /**
     * Setup here always reports OK and onBillingServiceDisconnected is never called, unlike Play
     * Billing, whose connection to the Play Store can fail or drop.
     */
    public void startConnection(@NonNull BillingClientStateListener stateListener) {
        main.post(() -> stateListener.onBillingSetupFinished(BillingResponse.OK));
    }

    public void endConnection() {
        main.removeCallbacksAndMessages(null);
    }

    /** Ends without payment unless a test gave the account a purchase of this SKU. */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<Purchase> bought = ownedPurchases(null, params.getSku());
        main.post(() -> {
            if (bought.isEmpty()) listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
            else listener.onPurchasesUpdated(BillingResponse.OK, bought);
        });
        return BillingResponse.OK;
    }

    public Purchase.PurchasesResult queryPurchases(@SkuType String skuType) {
        return new Purchase.PurchasesResult(ownedPurchases(skuType, null));
    }

    public void consumeAsync(String purchaseToken, @NonNull ConsumeResponseListener consumeListener) {
        boolean removed;
        synchronized (BillingClient.class) {
            removed = owned.remove(purchaseToken) != null;
        }
        main.post(() -> consumeListener.onConsumeResponse(removed ? BillingResponse.OK : BillingResponse.ITEM_NOT_OWNED, purchaseToken));
    }

    /** Lists every asked SKU; this store knows no prices, so each is priced 0 in the locale's currency. */
    public void querySkuDetailsAsync(SkuDetailsParams params, @NonNull SkuDetailsResponseListener detailsListener) {
        String currency;
        try {
            currency = Currency.getInstance(Locale.getDefault()).getCurrencyCode();
        } catch (IllegalArgumentException e) {
            currency = "EUR";
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            details.add(new SkuDetails(sku, 0L, currency));
        }
        main.post(() -> detailsListener.onSkuDetailsResponse(BillingResponse.OK, Collections.unmodifiableList(details)));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(@NonNull PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
