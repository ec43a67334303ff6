/*
 * Describes a SoccerTeam as a push target. Its id is the team's getId value passed through
 * String.valueOf, and its type is the constant football_team for every team.
 */
package de.cyreno.android.common.soccer.push.team;

import de.cyreno.android.api.models.SoccerTeam;
import de.cyreno.android.common.push.PushTargetAdapter;

public class SoccerTeamPushTargetAdapter implements PushTargetAdapter<SoccerTeam> {

    private static final String TYPE = "football_team";

    public SoccerTeamPushTargetAdapter() {
    }

    @Override
    public Class<SoccerTeam> getTargetClass() {
        return SoccerTeam.class;
    }

    @Override
    public String getTargetId(SoccerTeam team) {
        return String.valueOf(team.getId());
    }

    @Override
    public String getTargetType(SoccerTeam team) {
        return TYPE;
    }

}
