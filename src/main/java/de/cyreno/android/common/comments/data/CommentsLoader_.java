/*
 * Subclass that takes a Context and sets the inherited api field from CFApi_.getInstance_ inside
 * its constructor, so every loader returned by getInstance_ is ready to use.
 */
package de.cyreno.android.common.comments.data;

import android.content.Context;

import de.cyreno.android.common.api.connector.CFApi_;

public final class CommentsLoader_ extends CommentsLoader {
    private Context context_;

    private CommentsLoader_(Context context) {
        this.context_ = context;
        init_();
    }

    public static CommentsLoader_ getInstance_(Context context) {
        return new CommentsLoader_(context);
    }

    private void init_() {
        this.api = CFApi_.getInstance_(context_);
    }
}
