/*
 * Static helpers for showing store products. They compute a monthly cost from the store's decimal
 * price and the product's duration in days, give a display price that uses subscription wording
 * for product type "s", and merge disclaimer entries into one linked text.
 */
package de.cyreno.android.common.iap.v3;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.util.Linkify;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.cyreno.android.api.models.IapPlan;
import de.cyreno.android.api.models.IapProduct;
import de.cyreno.android.api.models.TextLink;
import de.cyreno.android.common.R;

import java.util.regex.Pattern;

import java8.util.Comparators;
import java8.util.Sets;
import java8.util.stream.Stream;

public class IapUtil {

    /**
     * The divisor uses 30d, so it stays floating point; 45 days counts as 1.5 months rather than
     * 1.
     */
    @JsonIgnore
    public static double getCostPerMonth(@NonNull Context context, @NonNull IapProduct product, @NonNull StoreProductInfo productInfo) {
        // The duration in days is taken as months of 30 days, so for example 90 days at 9.99
        // gives 3.33 per month.
        return (double) productInfo.getDecimalPrice(context) / (product.getDuration() / 30d);
    }

    @NonNull
    public static String getFormattedPrice(@NonNull Context context, @NonNull IapProduct product, @NonNull StoreProductInfo productInfo) {
        String productPrice = productInfo.getFormattedPrice(context);
        // For type "s" the store's formatted price is inserted into the iap_subscription_price
        // string; for example, a formatted price of 4.99 gets that wording around it, while any
        // other type returns the price unchanged.
        if ("s".equals(product.getProductType())) {
            return context.getString(R.string.iap_subscription_price, productPrice);
        } else {
            return productPrice;
        }
    }

    @NonNull
    public static CharSequence concatDisclaimers(@NonNull Stream<IapPlan.Disclaimer> disclaimerStream, @NonNull String productType) {
        // A disclaimer with an empty product type list applies to every type; otherwise its list
        // must contain productType.
        return concatDisclaimers(disclaimerStream.filter(d ->
                d.getProductTypes().length == 0 || Sets.of(d.getProductTypes()).contains(productType)
        ));
    }

    @NonNull
    public static CharSequence concatDisclaimers(@NonNull Stream<IapPlan.Disclaimer> disclaimerStream) {
        // Duplicates are dropped by equals, the rest is ordered by position, and the entries are
        // joined with single spaces. For example, texts "B" at position 2 and "A" at position 1
        // give "*A B". An empty stream gives "".
        return disclaimerStream
                .distinct()
                .sorted(Comparators.comparingInt(IapPlan.Disclaimer::getPosition))
                .map(disclaimer -> {
                    final SpannableString spannableStr = SpannableString.valueOf(disclaimer.getText());
                    for (TextLink link : disclaimer.getLinks()) {
                        // Quoting the link text makes regex characters in it match literally;
                        // every occurrence of that text becomes a link to the link's URL, whatever
                        // text matched.
                        Linkify.addLinks(spannableStr, Pattern.compile(Pattern.quote(link.getText())),
                                null, null, (matcher, url) -> link.getUrl());
                    }
                    return (CharSequence)spannableStr;
                })
                .reduce((summarized, d) -> TextUtils.concat(summarized, " ", d))
                .map(disclaimer -> TextUtils.concat("*", disclaimer))
                .orElse("");
    }

}
