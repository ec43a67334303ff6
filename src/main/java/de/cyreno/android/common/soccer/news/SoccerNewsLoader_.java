/*
 * Creates a new SoccerNewsLoader on each getInstance_ call and fills its api from the context,
 * which the constructor stores before init_ reads it.
 */
package de.cyreno.android.common.soccer.news;

import android.content.Context;

import de.cyreno.android.common.api.connector.CFApi_;

public final class SoccerNewsLoader_
        extends SoccerNewsLoader {

    private Context context_;

    private SoccerNewsLoader_(Context context) {
        context_ = context;
        init_();
    }

    public static SoccerNewsLoader_ getInstance_(Context context) {
        return new SoccerNewsLoader_(context);
    }

    private void init_() {
        api = CFApi_.getInstance_(context_);
    }

}
