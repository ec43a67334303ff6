/*
 * Wraps a SoccerTeam as a CommonReminder. The id is the hash of the class's string form joined to
 * the team id, so reminders for the same team share an id. The time is one second after each call,
 * valid for one minute.
 */
package de.cyreno.android.common.soccer.push.team;

import de.cyreno.android.api.models.SoccerTeam;
import de.cyreno.android.common.reminder.CommonReminder;

public class SoccerTeamPushReminder implements CommonReminder {

    private final SoccerTeam team;

    public SoccerTeamPushReminder(SoccerTeam team) {
        this.team = team;
    }

    @Override
    public int getReminderId() {
        return (SoccerTeamPushReminder.class + ":" + team.getId()).hashCode();
    }

    @Override
    public long getReminderTime() {
        return System.currentTimeMillis() + 1000;
    }

    @Override
    public int getReminderValidity() {
        return 1000 * 60;
    }

    public SoccerTeam getTeam() {
        return team;
    }
}
