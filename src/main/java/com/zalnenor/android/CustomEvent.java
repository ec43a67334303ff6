/*
 * Read-only holder pairing an event label with an optional currency and a long revenue value; only
 * getters are declared.
 */
package com.zalnenor.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CustomEvent {

    @Nullable
    private String currency;
    @NonNull
    private String label;
    private long revenue;

    @NonNull
    public final String getLabel() {
        return label;
    }

    @Nullable
    public final String getCurrency() {
        return currency;
    }

    public final long getRevenue() {
        return revenue;
    }

}
