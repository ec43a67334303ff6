/*
 * Serialises an event with Jackson's default ObjectMapper settings.
 */
package de.cyreno.android.tracking;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Encodes an event as a JSON object.
 */
class JsonEventConverter implements EventConverter {
    /**
     * One mapper is shared by every instance; serialisation errors surface from encode.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @NonNull
    @Override
    public String encode(@NonNull EventData event) throws Exception {
        return MAPPER.writeValueAsString(event);
    }
}
