/*
 * Builds a new TickerLoader on every getInstance_ call and sets its api from the context's CFApi
 * inside the constructor, so the loader is usable on return.
 */
package de.cyreno.android.common.soccer.data.ticker;

import android.content.Context;

import de.cyreno.android.common.api.connector.CFApi_;

public final class TickerLoader_
        extends TickerLoader {

    private Context context_;

    private TickerLoader_(Context context) {
        context_ = context;
        init_();
    }

    public static TickerLoader_ getInstance_(Context context) {
        return new TickerLoader_(context);
    }

    private void init_() {
        api = CFApi_.getInstance_(context_);
    }

}
