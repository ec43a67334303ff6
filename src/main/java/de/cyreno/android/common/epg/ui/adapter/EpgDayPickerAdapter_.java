/*
 * Creates day picker adapters only through the static getInstance_, which keeps the given context
 * in a private field.
 */
package de.cyreno.android.common.epg.ui.adapter;

import android.content.Context;

public final class EpgDayPickerAdapter_ extends EpgDayPickerAdapter {
    private Context context_;

    private EpgDayPickerAdapter_(Context context) {
        context_ = context;
    }

    public static EpgDayPickerAdapter_ getInstance_(Context context) {
        return new EpgDayPickerAdapter_(context);
    }
}
