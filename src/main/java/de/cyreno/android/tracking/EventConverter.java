package de.cyreno.android.tracking;

import androidx.annotation.NonNull;

/**
 * Turns an event into the text that is stored and sent.
 */
interface EventConverter {
    @NonNull
    String encode(@NonNull EventData event) throws Exception;
}
