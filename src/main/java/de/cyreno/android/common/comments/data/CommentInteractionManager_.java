/*
 * Builds a CommentInteractionManager for a context and sets its inherited api field to the CFApi_
 * instance obtained for that same context. Each getInstance_ call creates a new object.
 */
package de.cyreno.android.common.comments.data;

import android.content.Context;

import de.cyreno.android.common.api.connector.CFApi_;

public final class CommentInteractionManager_ extends CommentInteractionManager {
    private Context context_;

    private CommentInteractionManager_(Context context) {
        this.context_ = context;
        init_();
    }

    public static CommentInteractionManager_ getInstance_(Context context) {
        return new CommentInteractionManager_(context);
    }

    private void init_() {
        this.api = CFApi_.getInstance_(context_);
    }
}
