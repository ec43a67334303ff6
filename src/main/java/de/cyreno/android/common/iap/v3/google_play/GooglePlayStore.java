/*
 * Implements the store contract on top of a Google Play billing client: it looks up product
 * details, launches purchase flows, consumes one-time purchases and lists owned purchases.
 * fetchProductInfo fills a cache of SKU details that purchaseProduct needs, so product info must
 * be fetched before a product can be bought. Purchase results arrive through the delegator into
 * onPurchasesUpdated, which settles the futures waiting in pendingPurchases keyed by SKU. The
 * Builder wires the delegator into the client first and the store into the delegator last, because
 * the store needs the built client.
 */
package de.cyreno.android.common.iap.v3.google_play;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import de.cyreno.android.api.models.IapProduct;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.iap.v3.IapStore;
import de.cyreno.android.common.iap.v3.PurchaseReceipt;
import de.cyreno.android.common.iap.v3.StoreProductInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import java8.util.Maps;
import java8.util.Optional;
import java8.util.concurrent.CompletableFuture;
import java8.util.function.Functions;
import java8.util.stream.Collectors;
import java8.util.stream.RefStreams;
import java8.util.stream.StreamSupport;

class GooglePlayStore implements IapStore, PurchasesUpdatedListener {

    @NonNull
    private final BillingClient                              billingClient;
    /**
     * Maps SKU id to the details from the last successful query; written only by
     * fetchStoreProductInfo and read by purchaseProduct.
     */
    @NonNull
    private final Map<String, SkuDetails>                    skuCache;
    /**
     * One open future per SKU whose billing flow was launched and not yet answered; entries leave
     * only in onPurchasesUpdated.
     */
    @NonNull
    private final Map<String, CompletableFuture<PurchaseReceipt>> pendingPurchases;

    private GooglePlayStore(@NonNull final BillingClient billingClient, @NonNull final PurchaseUpdateDelegator delegator) {
        this.billingClient = billingClient;
        this.skuCache = new HashMap<>();
        this.pendingPurchases = new HashMap<>();

        // Registering here routes purchase callbacks, which the client sends to the delegator,
        // into this store.
        delegator.setDelegate(this);
    }

    @NonNull
    @Override
    public CompletableFuture<PurchaseReceipt> purchaseProduct(@NonNull final Activity activity, @NonNull final IapProduct iapProduct) {
        // The external id is used as the SKU; a product never returned by a product info query
        // fails at once with ITEM_UNAVAILABLE.
        final SkuDetails skuDetails = Maps.getOrDefault(skuCache, iapProduct.getExternalId(), null);
        if (skuDetails == null) {
            return CompletableFuture.failedFuture(GooglePlayStoreException.from(BillingClient.BillingResponse.ITEM_UNAVAILABLE, null, null, iapProduct));
        }

        // computeIfAbsent makes a repeat call for a SKU still pending return the same future
        // without launching a second billing flow.
        return Maps.computeIfAbsent(pendingPurchases, iapProduct.getExternalId(), (___) -> {
            final CompletableFuture<PurchaseReceipt> future = new CompletableFuture<>();

            // The future is not settled by this call; it settles later, in onPurchasesUpdated.
            billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                                                                       .setSkuDetails(skuDetails)
                                                                       .build());
            return future;
        });
    }

    @NonNull
    @Override
    public CompletableFuture<PurchaseReceipt> savePurchase(@NonNull final PurchaseReceipt purchase) {
        final CompletableFuture<PurchaseReceipt> future = new CompletableFuture<>();

        // Only "ns" receipts are consumed, so a one-time product can be bought again;
        // subscriptions and other types complete immediately.
        if ("ns".equals(purchase.getProductType())) {
            // The future completes on the consume callback, with the original receipt on OK or a
            // mapped store exception otherwise.
            billingClient.consumeAsync(purchase.getReceipt(), (responseCode, ___) -> {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    future.complete(purchase);
                } else {
                    future.completeExceptionally(GooglePlayStoreException.from(responseCode));
                }
            });
        } else {
            future.complete(purchase);
        }

        return future;
    }

    @Override
    public void onPurchasesUpdated(final int returnCode, @Nullable final List<Purchase> purchases) {
        // A null purchase list is handled like a failed result.
        if (returnCode == BillingClient.BillingResponse.OK && purchases != null) {
            // Each returned purchase settles the pending future for its SKU with a receipt;
            // purchases with no pending entry are skipped.
            StreamSupport.stream(purchases)
                         .forEach(purchase -> Optional.ofNullable(pendingPurchases.remove(purchase.getSku()))
                                                      .ifPresent(future -> future.complete(new GooglePlayPurchaseReceipt(purchase))));

            // Any future still pending after matching is failed with ERROR naming its SKU; e.g.
            // pending A and B with only A returned leaves B failed.
            final Iterator<Map.Entry<String, CompletableFuture<PurchaseReceipt>>> iterator = pendingPurchases.entrySet().iterator();
            while (iterator.hasNext()) {
                final Map.Entry<String, CompletableFuture<PurchaseReceipt>> entry = iterator.next();
                entry.getValue().completeExceptionally(GooglePlayStoreException.from(
                        BillingClient.BillingResponse.ERROR, new Exception("did not complete purchase: " + entry.getKey())));
                iterator.remove();
            }
        } else {
            // On a non-OK code every pending future fails with that code; USER_CANCELED becomes a
            // user-cancel exception through GooglePlayStoreException.from.
            final Iterator<Map.Entry<String, CompletableFuture<PurchaseReceipt>>> iterator = pendingPurchases.entrySet().iterator();
            while (iterator.hasNext()) {
                iterator.next().getValue().completeExceptionally(GooglePlayStoreException.from(returnCode));
                iterator.remove();
            }
        }
    }

    @NonNull
    @Override
    public CompletableFuture<Map<IapProduct, StoreProductInfo>> fetchProductInfo(@NonNull final Collection<IapProduct> iapProducts) {
        return fetchStoreProductInfo(billingClient, iapProducts);
    }

    @NonNull
    private CompletableFuture<Map<IapProduct, StoreProductInfo>> fetchStoreProductInfo(@NonNull final BillingClient billingClient, @NonNull final Collection<IapProduct> iapProducts) {
        // Products are grouped by product type, each group is queried through
        // Futures.parallelBatch, and the per-group maps are merged; no groups yields an empty map.
        return Futures.parallelBatch(StreamSupport.stream(iapProducts)
                                                  .collect(Collectors.groupingBy(IapProduct::getProductType))
                                                  .entrySet(), skuTypeEntry -> fetchStoreProductInfo(billingClient, skuTypeEntry.getValue(), skuTypeEntry.getKey()))
                .thenApply(list -> StreamSupport.stream(list).reduce((carry, map) -> {
                    // Each merge step copies into a new map, so no group's result map is modified.
                    final HashMap<IapProduct, StoreProductInfo> newMap = new HashMap<>(carry);
                    newMap.putAll(map);
                    return newMap;
                }).orElse(Maps.of()));
    }

    @NonNull
    private CompletableFuture<Map<IapProduct, StoreProductInfo>> fetchStoreProductInfo(
            @NonNull final BillingClient billingClient, @NonNull final Collection<IapProduct> iapProducts, final String productType
    ) {
        // "ns" maps to in-app and "s" to subscription SKUs; any other type returns an already
        // completed empty map without querying.
        @BillingClient.SkuType final String skuType;
        if ("ns".equals(productType)) {
            skuType = BillingClient.SkuType.INAPP;
        } else if ("s".equals(productType)) {
            skuType = BillingClient.SkuType.SUBS;
        } else {
            return CompletableFuture.completedFuture(Maps.of());
        }

        final CompletableFuture<Map<IapProduct, StoreProductInfo>> future = new CompletableFuture<>();

        // Indexes products by external id for the query and for mapping results back; two products
        // with the same external id make toMap throw.
        final Map<String, IapProduct> idMap = StreamSupport.stream(iapProducts).collect(Collectors.toMap(IapProduct::getExternalId, Functions.identity()));

        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder()
                                                           .setSkusList(new ArrayList<>(idMap.keySet()))
                                                           .setType(skuType)
                                                           .build(), (returnCode, skuList) -> {
            // A failed query completes with an empty map rather than exceptionally, so callers see
            // missing products, not an error.
            if (returnCode == BillingClient.BillingResponse.OK) {
                // Details for SKUs not asked for are dropped; each kept entry is stored in
                // skuCache, replacing older details, before being wrapped as product info keyed by
                // its product.
                future.complete(StreamSupport.stream(skuList)
                                             .filter(skuDetails -> idMap.containsKey(skuDetails.getSku()))
                                             .map(skuDetails -> Maps.compute(skuCache, skuDetails.getSku(), (key, val) -> skuDetails))
                                             .collect(Collectors.toMap(skuDetails -> idMap.get(skuDetails.getSku()), GooglePlayStoreProductInfo::new)));
            } else {
                future.complete(Maps.of());
            }
        });

        return future;
    }

    @NonNull
    @Override
    public CompletableFuture<Collection<PurchaseReceipt>> fetchUnsavedPurchases() {
        // Both queries run synchronously on the calling thread, and a null result or null list
        // becomes an empty list, so the returned future is already complete.
        final List<Purchase> inapp = Optional.ofNullable(billingClient.queryPurchases(BillingClient.SkuType.INAPP))
                                             .map(Purchase.PurchasesResult::getPurchasesList)
                                             .orElseGet(Collections::emptyList);
        final List<Purchase> subs = Optional.ofNullable(billingClient.queryPurchases(BillingClient.SkuType.SUBS))
                                            .map(Purchase.PurchasesResult::getPurchasesList)
                                            .orElseGet(Collections::emptyList);

        // Every owned in-app and subscription purchase is wrapped as a receipt and returned in one
        // set.
        return CompletableFuture.completedFuture(RefStreams.concat(StreamSupport.stream(inapp), StreamSupport.stream(subs))
                                                           .map(GooglePlayPurchaseReceipt::new)
                                                           .collect(Collectors.toSet()));
    }

    @Override
    public boolean canHandleProduct(@NonNull final IapProduct iapProduct) {
        // Only products whose store code is "gp" are handled here.
        return "gp".equals(iapProduct.getStore());
    }

    /**
     * Lets the client be built with a listener before the store exists; callbacks arriving while
     * no delegate is set are dropped.
     */
    static class PurchaseUpdateDelegator implements PurchasesUpdatedListener {
        @Nullable
        private PurchasesUpdatedListener delegate;

        void setDelegate(@Nullable final PurchasesUpdatedListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onPurchasesUpdated(final int resultCode, @Nullable final List<Purchase> purchases) {
            // Reads the field once so the null check and the call use the same delegate.
            final PurchasesUpdatedListener delegate = this.delegate;
            if (delegate != null) {
                delegate.onPurchasesUpdated(resultCode, purchases);
            }
        }
    }

    /**
     * Order of use: pass getUpdatedListener to the client builder, then setClient with the built
     * client, then build.
     */
    static class Builder {
        @Nullable
        private BillingClient            client;
        @NonNull
        private final PurchaseUpdateDelegator updatedListener = new PurchaseUpdateDelegator();

        Builder setClient(@NonNull final BillingClient client) {
            this.client = client;
            return this;
        }

        @NonNull
        PurchasesUpdatedListener getUpdatedListener() {
            return updatedListener;
        }

        @NonNull
        GooglePlayStore build() {
            return new GooglePlayStore(client, updatedListener);
        }
    }
}
