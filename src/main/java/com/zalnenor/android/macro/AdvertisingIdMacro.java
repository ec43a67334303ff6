/*
 * Expands ADVERTISING_ID to the supplier's value, fetched anew each time a URI contains the token,
 * since replacement runs only after a match.
 */
package com.zalnenor.android.macro;

import androidx.annotation.NonNull;

import com.zalnenor.android.functional.Supplier2;

final class AdvertisingIdMacro extends Macro {
    private Supplier2<String> advertisingId;

    AdvertisingIdMacro(@NonNull Supplier2<String> advertisingId) {
        this.advertisingId = advertisingId;
    }

    @NonNull
    @Override
    final String name() {
        return "ADVERTISING_ID";
    }

    @Override
    final String replacement() {
        return advertisingId.get();
    }
}
