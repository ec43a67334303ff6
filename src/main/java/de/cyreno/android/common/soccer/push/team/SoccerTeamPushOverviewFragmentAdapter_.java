/*
 * Provides the team push adapter through a factory; the context is accepted but not kept, and
 * initialisation adds nothing.
 */
package de.cyreno.android.common.soccer.push.team;

import android.content.Context;

public final class SoccerTeamPushOverviewFragmentAdapter_ extends SoccerTeamPushOverviewFragmentAdapter {


    private SoccerTeamPushOverviewFragmentAdapter_(Context context) {
        super();
        init_();
    }

    public static SoccerTeamPushOverviewFragmentAdapter_ getInstance_(Context context) {
        // Every call returns a new adapter.
        return new SoccerTeamPushOverviewFragmentAdapter_(context);
    }

    private void init_() {
    }
}
