/*
 * The contract for a purchase backend. It can check whether it handles a product, fetch store info
 * for products, buy a product from an activity, list purchases not yet saved, and save a receipt.
 * Every operation except the support check returns a CompletableFuture.
 */
package de.cyreno.android.common.iap.v3;

import android.app.Activity;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.IapProduct;

import java.util.Collection;
import java.util.Map;

import java8.util.concurrent.CompletableFuture;

public interface IapStore {

    boolean canHandleProduct(@NonNull IapProduct product);

    @NonNull
    CompletableFuture<Map<IapProduct, StoreProductInfo>> fetchProductInfo(@NonNull Collection<IapProduct> products);

    @NonNull
    CompletableFuture<PurchaseReceipt> purchaseProduct(@NonNull Activity activity, @NonNull IapProduct product);

    @NonNull
    CompletableFuture<Collection<PurchaseReceipt>> fetchUnsavedPurchases();

    @NonNull
    CompletableFuture<PurchaseReceipt> savePurchase(@NonNull PurchaseReceipt purchaseReceipt);
}
