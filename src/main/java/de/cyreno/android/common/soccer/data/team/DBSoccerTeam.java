/*
 * ORMLite row for table soccer_teams that stores one SoccerCompetitionTeam field by field, linked
 * to its DBSoccerTeamSegment through a foreign key. The copying constructor and toSoccerTeam map
 * the same 24 values in opposite directions. Adding a model field needs a column here, an
 * assignment in the constructor, and an argument in the matching position in toSoccerTeam.
 */
package de.cyreno.android.common.soccer.data.team;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import de.cyreno.android.api.models.SoccerCompetitionTeam;

import org.joda.time.DateTime;

@DatabaseTable(tableName = "soccer_teams")
public class DBSoccerTeam {

    /**
     * id is the primary key, so storing another team with the same id targets the same row. index
     * = true additionally asks ORMLite for an index on it.
     */
    @DatabaseField(id = true, index = true)
    public String id;

    @DatabaseField
    public String team_id;

    /**
     * Indexed column whose value SoccerTeamItemInfo also uses as the team's segment id.
     */
    @DatabaseField(index = true)
    public String competition;

    @DatabaseField
    public String name;

    @DatabaseField
    public String nickname;

    @DatabaseField
    public String shortname;

    @DatabaseField
    public String show_id;

    @DatabaseField
    public String group;

    @DatabaseField
    public int goals_got;

    @DatabaseField
    public int fan_count;

    @DatabaseField
    public int games_played;

    @DatabaseField
    public String image_medium_phone;

    @DatabaseField
    public String image_large_tablet;

    @DatabaseField
    public String image_medium_tablet;

    @DatabaseField
    public String image_small_tablet;

    @DatabaseField
    public String image_small_phone;

    @DatabaseField
    public boolean is_playing;

    @DatabaseField
    public String country;

    @DatabaseField
    public String image_large_phone;

    @DatabaseField
    public int points;

    @DatabaseField
    public int goals_shot;

    @DatabaseField
    public int position;

    @DatabaseField
    public String external_id;

    @DatabaseField
    public DateTime updated_at;

    /**
     * As a foreign field, only the segment's id is stored, in a column ORMLite names
     * teamSegment_id, which DBTeamsStore reports as the segment id field. Without
     * foreignAutoRefresh, a row read back carries a segment object with only its id filled.
     */
    @DatabaseField(foreign = true, index = true)
    public DBSoccerTeamSegment teamSegment;

    /**
     * ORMLite needs this no-argument constructor to create instances when reading rows.
     */
    public DBSoccerTeam() {
    }

    /**
     * Copies every model value one to one. teamSegment ties the row to the segment it is stored
     * under, which is not part of the model.
     */
    public DBSoccerTeam(SoccerCompetitionTeam soccerTeam, DBSoccerTeamSegment teamSegment) {
        this.id = soccerTeam.getId();
        this.team_id = soccerTeam.getTeamId();
        this.competition = soccerTeam.getCompetition();
        this.name = soccerTeam.getName();
        this.nickname = soccerTeam.getNickname();
        this.shortname = soccerTeam.getShortname();
        this.show_id = soccerTeam.getShowId();
        this.group = soccerTeam.getGroup();
        this.goals_got = soccerTeam.getGoalsGot();
        this.fan_count = soccerTeam.getFanCount();
        this.games_played = soccerTeam.getGamesPlayed();
        this.image_medium_phone = soccerTeam.getImageMediumPhone();
        this.image_large_tablet = soccerTeam.getImageLargeTablet();
        this.image_medium_tablet = soccerTeam.getImageMediumTablet();
        this.image_small_tablet = soccerTeam.getImageSmallTablet();
        this.image_small_phone = soccerTeam.getImageSmallPhone();
        this.is_playing = soccerTeam.isIsPlaying();
        this.country = soccerTeam.getCountry();
        this.image_large_phone = soccerTeam.getImageLargePhone();
        this.points = soccerTeam.getPoints();
        this.goals_shot = soccerTeam.getGoalsShot();
        this.position = soccerTeam.getPosition();
        this.external_id = soccerTeam.getExternalId();
        this.updated_at = soccerTeam.getUpdatedAt();

        this.teamSegment = teamSegment;
    }

    /**
     * Arguments must follow the parameter order of the SoccerCompetitionTeam constructor. Many
     * neighbouring arguments are Strings or ints, so swapping two would still compile but mix up
     * values. teamSegment is not passed back into the model.
     */
    public SoccerCompetitionTeam toSoccerTeam() {
        return new SoccerCompetitionTeam(
                id,
                team_id,
                competition,
                name,
                nickname,
                shortname,
                show_id,
                group,
                goals_got,
                fan_count,
                games_played,
                image_medium_phone,
                image_large_tablet,
                image_medium_tablet,
                image_small_tablet,
                image_small_phone,
                is_playing,
                country,
                image_large_phone,
                points,
                goals_shot,
                position,
                external_id,
                updated_at
        );
    }
}
