/*
 * Store-independent purchase data that the delegate hands to savePurchase.
 */
package de.cyreno.android.common.iap.v3;

public interface PurchaseReceipt {
    String getOrderId();
    String getReceipt();
    String getProductType();
    String getProductId();
}
