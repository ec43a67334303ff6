package com.zalnenor.android.i.parser.tags;

import androidx.annotation.NonNull;

import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.vast.AdData;

import java.net.URI;

/**
 * Appends each URI to the target's impressions; values must be URI instances or the cast
 * throws.
 */
final class ImpressionUriCollector implements Consumer2 {

    private final AdData target;

    ImpressionUriCollector(@NonNull final AdData target) {
        this.target = target;
    }

    @Override
    public final void accept(@NonNull final Object value) {
        final URI uri = (URI) value;
        target.impressions.add(uri);
    }
}
