/*
 * Jackson-mapped value object for one substitution: reason, outgoing player, incoming player and
 * time, all kept as the strings received, with equality and hashing over all four fields.
 */
package de.cyreno.android.api.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import java8.util.Objects;

public class SoccerSubstitution implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	@JsonProperty private String reason;
	@JsonProperty private String player_out;
	@JsonProperty private String player_in;
	@JsonProperty private String time;
	
	public String getReason() {
		return reason;
	}
	public String getPlayerOut() {
		return player_out;
	}
	public String getPlayerIn() {
		return player_in;
	}
	public String getTime() {
		return time;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null || getClass() != obj.getClass()) return false;
		SoccerSubstitution that = (SoccerSubstitution) obj;
		// Two substitutions are equal only when reason, both players and time all match, with null
		// matching null; hashCode uses the same four fields, so equal objects hash alike.
		return Objects.equals(getReason(), that.getReason())
				&& Objects.equals(player_out, that.player_out)
				&& Objects.equals(player_in, that.player_in)
				&& Objects.equals(getTime(), that.getTime());
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(getReason(), player_out, player_in, getTime());
	}
	
}
