package de.cyreno.android.api.models;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Abbreviations of the iap product types (subscriptions, single one-time buy)
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({IapProductType.SUBSCRIPTION, IapProductType.CONSUMABLE})
public @interface IapProductType {
    // Short codes must match the API's abbreviations exactly.
    String SUBSCRIPTION = "s";
    String CONSUMABLE = "ns";
}
