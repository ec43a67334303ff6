package com.zalnenor.android.macro;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Replaces the TIMESTAMP macro with the current time in ISO 8601 (VAST 3).
 */
final class TimestampMacro extends Macro {
    @NonNull
    @Override
    final String name() {
        return "TIMESTAMP";
    }

    @Override
    final String replacement() {
        // A new formatter per call, as SimpleDateFormat is not thread-safe. Locale.US keeps the
        // digits ASCII.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        return format.format(new Date());
    }
}
