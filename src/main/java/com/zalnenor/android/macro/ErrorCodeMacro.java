package com.zalnenor.android.macro;

import androidx.annotation.NonNull;

import com.zalnenor.android.core.event.Event;

/**
 * Replaces the ERRORCODE macro with the event's VAST error code.
 */
final class ErrorCodeMacro extends Macro {
    private final Event source;

    ErrorCodeMacro(Event source) {
        this.source = source;
    }

    @NonNull
    @Override
    final String name() {
        return "ERRORCODE";
    }

    @Override
    final String replacement() {
        // Turns a number into its decimal string.
        return String.valueOf(source.getErrorCode());
    }
}
