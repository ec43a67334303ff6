/*
 * Bundles the product, its plan and the store's price info into one object, which a card hands to
 * its selection listener when tapped. All three values are marked non-null.
 */
package de.cyreno.android.common.iap.ui.detail;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.IapPlan;
import de.cyreno.android.api.models.IapProduct;
import de.cyreno.android.common.iap.v3.StoreProductInfo;

class SelectedProductData {

    @NonNull
    final IapProduct product;

    @NonNull
    final IapPlan productPlan;

    @NonNull
    final StoreProductInfo productInfo;

    SelectedProductData(@NonNull final IapProduct product, @NonNull final IapPlan productPlan, @NonNull final StoreProductInfo productInfo) {
        this.product = product;
        this.productPlan = productPlan;
        this.productInfo = productInfo;
    }
}
