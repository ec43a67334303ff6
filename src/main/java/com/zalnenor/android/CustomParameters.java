package com.zalnenor.android;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Custom key/value parameters sent with the tag requests of a placement.
 */
public interface CustomParameters {
    /**
     * Never return null; return an empty map for a placement without parameters.
     */
    @NonNull
    Map<String, String> getParameters(@NonNull String placement);
}
