/*
 * Expands BUNDLE_ID to the supplier's value. The supplier is called only when the URI holds the
 * token, and once per expansion.
 */
package com.zalnenor.android.macro;

import androidx.annotation.NonNull;

import com.zalnenor.android.functional.Supplier2;

final class BundleIdMacro extends Macro {
    private final Supplier2<String> bundleId;

    BundleIdMacro(@NonNull Supplier2<String> bundleId) {
        this.bundleId = bundleId;
    }

    @NonNull
    @Override
    final String name() {
        return "BUNDLE_ID";
    }

    @Override
    final String replacement() {
        return bundleId.get();
    }
}
