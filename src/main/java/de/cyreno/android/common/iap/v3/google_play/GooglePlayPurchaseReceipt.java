/*
 * Copies the fields of a Google Play purchase into a receipt once, at construction time, and
 * returns them unchanged.
 */
package de.cyreno.android.common.iap.v3.google_play;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import de.cyreno.android.common.iap.v3.PurchaseReceipt;

class GooglePlayPurchaseReceipt implements PurchaseReceipt {

    private final String receipt;
    private final String orderId;
    private final String productId;
    private final String productType;

    GooglePlayPurchaseReceipt(@NonNull final Purchase purchase) {
        this.receipt = purchase.getPurchaseToken();
        this.orderId = purchase.getOrderId();
        this.productId = purchase.getSku();
        // Auto-renewing purchases are tagged "s" and all others "ns"; the store uses these tags to
        // decide whether a purchase must be consumed when saved.
        this.productType = purchase.isAutoRenewing() ? "s" : "ns";
    }

    @Override
    public String getReceipt() {
        return receipt;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public String getProductId() {
        return productId;
    }

    @NonNull
    @Override
    public String getProductType() {
        return productType;
    }
}
