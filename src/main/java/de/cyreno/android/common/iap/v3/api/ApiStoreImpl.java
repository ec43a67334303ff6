/*
 * Wraps another IapStore so that purchases are also registered with CyrenoApi and tracked on the
 * device. A private SharedPreferences file maps each receipt string to a flag: false once bought,
 * true once the server reports the saved purchase as ready. savePurchase lets the delegate save
 * first, then posts the purchase to the API, polls its state and only then sets the flag.
 * fetchUnsavedPurchases hides receipts whose flag is true. Product info and handling checks go
 * straight to the delegate.
 */
package de.cyreno.android.common.iap.v3.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import de.cyreno.android.api.CyrenoApi;
import de.cyreno.android.api.models.IapProduct;
import de.cyreno.android.api.models.SavedPurchase;
import de.cyreno.android.common.R;
import de.cyreno.android.common.iap.v3.IapStore;
import de.cyreno.android.common.iap.v3.PurchaseReceipt;
import de.cyreno.android.common.iap.v3.StoreProductInfo;

import java.util.Collection;
import java.util.Map;

import java8.util.concurrent.CompletableFuture;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

class ApiStoreImpl implements IapStore {

    private final @NonNull Context context;
    private final @NonNull CyrenoApi api;
    private final @NonNull IapStore delegate;

    ApiStoreImpl(final @NonNull Context context, final @NonNull CyrenoApi api, final @NonNull IapStore delegate) {
        this.context = context;
        this.api = api;
        this.delegate = delegate;
    }

    private SharedPreferences getPurchaseStore() {
        return context.getSharedPreferences("saved_purchases", Context.MODE_PRIVATE);
    }

    @Override
    public @NonNull CompletableFuture<PurchaseReceipt> purchaseProduct(final @NonNull Activity activity, final @NonNull IapProduct product) {
        return delegate.purchaseProduct(activity, product)
                .thenApply(purchase -> {
                    // Records the receipt as bought but not yet synced; apply() writes to disk
                    // asynchronously.
                    getPurchaseStore().edit().putBoolean(purchase.getReceipt(), false).apply();
                    return purchase;
                });
    }

    @Override
    public @NonNull CompletableFuture<Map<IapProduct, StoreProductInfo>> fetchProductInfo(final @NonNull Collection<IapProduct> products) {
        return delegate.fetchProductInfo(products);
    }

    @Override
    public @NonNull CompletableFuture<Collection<PurchaseReceipt>> fetchUnsavedPurchases() {
        // A receipt missing from the preferences reads as false and so counts as unsaved.
        // Collecting into a Set drops receipts that are equal under their equals().
        return delegate.fetchUnsavedPurchases()
                .thenApply(purchases -> StreamSupport.stream(purchases)
                        .filter(purchase -> !getPurchaseStore().getBoolean(purchase.getReceipt(), false))
                        .collect(Collectors.toSet()));
    }

    @Override
    public boolean canHandleProduct(final @NonNull IapProduct product) {
        return delegate.canHandleProduct(product);
    }

    @Override
    public @NonNull CompletableFuture<PurchaseReceipt> savePurchase(final @NonNull PurchaseReceipt request) {
        return delegate.savePurchase(request)
                .thenCompose(purchase -> api.savePurchase(purchase.getProductId(), purchase.getOrderId(), purchase.getReceipt())
                        .thenCompose(savedPurchase -> queryPurchaseState(purchase, savedPurchase, 0))
                        .thenApply(x -> {
                            // This runs only after polling ends in the ready state. A timeout or
                            // API failure skips it, so the receipt keeps coming back from
                            // fetchUnsavedPurchases.
                            getPurchaseStore().edit().putBoolean(request.getReceipt(), true).apply();
                            return purchase;
                        }));
    }

    /**
     * Polls the server until the saved purchase reports the state "ready". Each call below the
     * limit sleeps 5 s and then fetches once, so retries 0 to 11 give at most 12 fetches, about 60
     * s. The sleep blocks whichever thread runs this stage.
     */
    private CompletableFuture<PurchaseReceipt> queryPurchaseState(final PurchaseReceipt receipt, final SavedPurchase savedPurchase,
                                                                  final int retry) {
        // waiting for 60 seconds at maximum: 12 times 5 secs
        if ("ready".equals(savedPurchase.getState())) {
            return CompletableFuture.completedFuture(receipt);
        } else if (retry == 12) {
            return CompletableFuture.failedFuture(new ApiIapStoreException(R.string.iap_error_sync_timeout));
        }

        try {
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            // An interrupted sleep is reported as the same sync-timeout error.
            return CompletableFuture.failedFuture(new ApiIapStoreException(R.string.iap_error_sync_timeout));
        }

        return api.getSavedPurchase(savedPurchase.getId(), savedPurchase.getSecret())
                .thenCompose(purchase -> {
                    if ("ready".equals(purchase.getState())) {
                        return CompletableFuture.completedFuture(receipt);
                    } else {
                        // Recurses with the original savedPurchase, whose state is already known
                        // not to be ready. The check at the top then only enforces the retry
                        // limit, and the same id and secret drive the next fetch.
                        return queryPurchaseState(receipt, savedPurchase, retry + 1);
                    }
                });
    }
}
