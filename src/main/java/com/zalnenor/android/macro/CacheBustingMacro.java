/*
 * Expands CACHEBUSTING to a new random number each time.
 */
package com.zalnenor.android.macro;

import androidx.annotation.NonNull;

final class CacheBustingMacro extends Macro {

    @NonNull
    @Override
    final String name() {
        return "CACHEBUSTING";
    }

    @Override
    final String replacement() {
        // Ranges from 0 to 99999999 without padding; 0.00042 yields 42000.
        return String.valueOf((int) (Math.random() * 100000000));
    }
}
