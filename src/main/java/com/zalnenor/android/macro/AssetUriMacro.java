/*
 * Expands ASSETURI to the event's click URL, turned into text by String.valueOf and then
 * URL-encoded so it fits inside the outer URI.
 */
package com.zalnenor.android.macro;

import androidx.annotation.NonNull;

import com.zalnenor.android.core.event.Event;

final class AssetUriMacro extends Macro {

    private final Event asset;

    AssetUriMacro(Event asset) {
        this.asset = asset;
    }

    @NonNull
    @Override
    final String name() {
        return "ASSETURI";
    }

    @Override
    final String replacement() {
        return String.valueOf(asset.getClickUrl());
    }
}
