/*
 * Store-side price data for a product; IapUtil uses the decimal price for monthly cost and the
 * formatted price for display.
 */
package de.cyreno.android.common.iap.v3;

import android.content.Context;

import androidx.annotation.NonNull;

public interface StoreProductInfo {
    @NonNull String getCurrencyCode();

    @NonNull String getFormattedPrice(@NonNull Context context);

    float getDecimalPrice(@NonNull Context context);
}
