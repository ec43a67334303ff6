/*
 * Creates a new GameNewsLoader on each getInstance_ call and fills its api from the context, which
 * the constructor stores before init_ reads it.
 */
package de.cyreno.android.common.soccer.news;

import android.content.Context;

import de.cyreno.android.common.api.connector.CFApi_;

public final class GameNewsLoader_
        extends GameNewsLoader {

    private Context context_;

    private GameNewsLoader_(Context context) {
        context_ = context;
        init_();
    }

    public static GameNewsLoader_ getInstance_(Context context) {
        return new GameNewsLoader_(context);
    }

    private void init_() {
        api = CFApi_.getInstance_(context_);
    }

}
