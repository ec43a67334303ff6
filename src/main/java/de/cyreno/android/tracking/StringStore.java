package de.cyreno.android.tracking;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Map;

/**
 * Keeps strings under ids until they are deleted.
 */
interface StringStore {
    /**
     * @return a copy of all stored strings by id
     */
    @NonNull
    Map<String, String> getData();

    void save(@NonNull String id, @NonNull String value);

    /**
     * Removes all given ids; an id with no stored value is passed over.
     */
    void delete(@NonNull Collection<String> ids);
}
