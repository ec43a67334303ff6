/*
 * Creates a DataPreloadHelper for a context, setting its inherited debug flag from the
 * R.bool.debug resource and its context field to that context. Each getInstance_ call creates a
 * new object.
 */
package de.cyreno.android.common.data.preloader;

import android.content.Context;

import de.cyreno.android.common.R;

public final class DataPreloadHelper_ extends DataPreloadHelper {

    private Context context_;

    private DataPreloadHelper_(Context context) {
        context_ = context;
        init_();
    }

    public static DataPreloadHelper_ getInstance_(Context context) {
        return new DataPreloadHelper_(context);
    }

    private void init_() {
        debug = context_.getResources().getBoolean(R.bool.debug);
        context = context_;
    }
}
