/*
 * Returns a new SearchViewDelegate on every getInstance_ call, with its context field set from the
 * context passed in.
 */
package de.cyreno.android.common.search;

import android.content.Context;

public final class SearchViewDelegate_ extends SearchViewDelegate {

    private Context context_;

    private SearchViewDelegate_(Context context) {
        context_ = context;
        init_();
    }

    public static SearchViewDelegate_ getInstance_(Context context) {
        return new SearchViewDelegate_(context);
    }

    private void init_() {
        context = context_;
    }
}
