/*
 * Converts Google Play SKU details into price information once, at construction, and returns the
 * stored values; the context arguments are ignored.
 */
package de.cyreno.android.common.iap.v3.google_play;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.billingclient.api.SkuDetails;

import de.cyreno.android.common.helper.StringUtil;
import de.cyreno.android.common.iap.v3.StoreProductInfo;

class GooglePlayStoreProductInfo implements StoreProductInfo {

    private final float  price;
    private final String currency;

    private final String formattedPrice;

    GooglePlayStoreProductInfo(@NonNull final SkuDetails skuDetails) {
        // Prices arrive in micro-units, so dividing by one million gives the amount, e.g. 4990000
        // micros becomes about 4.99.
        this.price = skuDetails.getPriceAmountMicros() / 1000000F;
        this.currency = skuDetails.getPriceCurrencyCode();
        // The formatted string is built once from the converted price and the currency code.
        this.formattedPrice = StringUtil.getCurrencyString(this.price, this.currency);
    }

    @NonNull
    @Override
    public String getFormattedPrice(@NonNull final Context ignored) {
        return this.formattedPrice;
    }

    @Override
    public float getDecimalPrice(@NonNull final Context ignored) {
        return this.price;
    }

    @NonNull
    @Override
    public String getCurrencyCode() {
        return this.currency;
    }
}
