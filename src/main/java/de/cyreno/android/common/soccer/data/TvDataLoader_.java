package de.cyreno.android.common.soccer.data;

import android.content.Context;

import de.cyreno.android.common.soccer.data.links.GameLinksLoader_;

/**
 * A new instance per call, because every caller sets its own broadcast and channel adapters.
 */
public final class TvDataLoader_
    extends TvDataLoader
{

    private Context context_;

    private TvDataLoader_(Context context) {
        context_ = context;
        init_();
    }

    public static TvDataLoader_ getInstance_(Context context) {
        return new TvDataLoader_(context);
    }

    private void init_() {
        // The only dependency TvDataLoader gets injected here.
        gameLinksLoader = GameLinksLoader_.getInstance_(context_);
    }

}
