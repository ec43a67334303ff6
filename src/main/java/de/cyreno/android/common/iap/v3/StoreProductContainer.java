/*
 * Pairs a backend product description with the store's price info for it, so both travel together;
 * neither field can be replaced after construction.
 */
package de.cyreno.android.common.iap.v3;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.IapProduct;

public class StoreProductContainer {
    @NonNull
    private final IapProduct product;

    @NonNull
    private final StoreProductInfo productInfo;

    public StoreProductContainer(@NonNull IapProduct product, @NonNull StoreProductInfo productInfo) {
        this.product = product;
        this.productInfo = productInfo;
    }

    @NonNull
    public IapProduct getProduct() {
        return product;
    }

    @NonNull
    public StoreProductInfo getProductInfo() {
        return productInfo;
    }
}
