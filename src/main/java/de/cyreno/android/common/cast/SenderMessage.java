/*
 * Outgoing Cast message that renders itself as the text sent, which may fail with a JSON
 * processing error.
 */
package de.cyreno.android.common.cast;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.core.JsonProcessingException;

public interface SenderMessage {
    @NonNull String serialize() throws JsonProcessingException;
}
