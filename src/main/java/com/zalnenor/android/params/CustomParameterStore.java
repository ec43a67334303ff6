/*
 * Builds the parameters for a placement by copying the global map and then the placement's own map
 * into a new HashMap, so a placement value replaces a global value with the same key. If either
 * source is absent it adds nothing, and if both are absent the result is empty.
 */
package com.zalnenor.android.params;

import androidx.annotation.NonNull;

import com.zalnenor.android.functional.Optionals2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Default implementation for custom parameter stores.
 */
public final class CustomParameterStore implements CustomParameterSource {

    private final AtomicReference<Map<String, String>> globalParams =
            new AtomicReference<Map<String, String>>(null);

    /**
     * ConcurrentHashMap rejects null keys, so getParameters throws NullPointerException for a null
     * placement.
     */
    private final ConcurrentHashMap<String, Map<String, String>> placementParams =
            new ConcurrentHashMap<String, Map<String, String>>();

    @NonNull
    public Map<String, String> getParameters(@NonNull String placement) {
        // A fresh map is built on each call, so changing the result leaves the stored maps
        // untouched.
        final Map<String, String> result = new HashMap<String, String>();

        // add global parameters first
        Optionals2.ifPresent(globalParams.get(), GlobalParamsSink.wrap(result));

        // add placement parameters second
        Optionals2.ifPresent(placementParams.get(placement), PlacementParamsSink.wrap(result));

        return result;
    }
}
