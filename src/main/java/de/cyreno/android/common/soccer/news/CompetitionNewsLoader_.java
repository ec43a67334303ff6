/*
 * Creates a new CompetitionNewsLoader on every getInstance_ call and fills its api from the given
 * context; the constructor stores the context before init_, which reads it.
 */
package de.cyreno.android.common.soccer.news;

import android.content.Context;

import de.cyreno.android.common.api.connector.CFApi_;

public final class CompetitionNewsLoader_
        extends CompetitionNewsLoader {

    private Context context_;

    private CompetitionNewsLoader_(Context context) {
        context_ = context;
        init_();
    }

    public static CompetitionNewsLoader_ getInstance_(Context context) {
        return new CompetitionNewsLoader_(context);
    }

    private void init_() {
        api = CFApi_.getInstance_(context_);
    }

}
