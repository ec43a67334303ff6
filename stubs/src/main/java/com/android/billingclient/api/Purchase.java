// Stand-in for Google Play Billing (1.x API): an owned purchase.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    final String skuType;
    private final String sku;
    private final String purchaseToken;
    private final String orderId;
    private final boolean autoRenewing;

    /**
     * The library's Purchase parses these fields from its purchase JSON and signature; this stub
     * takes them as given.
     */
    Purchase(String sku, String skuType, String purchaseToken, String orderId, boolean autoRenewing) {
        this.sku = sku;
        this.skuType = skuType;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
        this.autoRenewing = autoRenewing;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public static class PurchasesResult {
        private final List<Purchase> purchasesList;

        PurchasesResult(List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
