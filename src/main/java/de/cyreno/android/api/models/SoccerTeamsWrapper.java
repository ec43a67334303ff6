/*
 * Generic holder that pairs two lists of per-team data, one for side A and one for side B, as read
 * by Jackson. Both lists start empty, so an absent side reads as an empty list.
 */
package de.cyreno.android.api.models;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import java8.util.Objects;

@SuppressWarnings("NullableProblems")
public class SoccerTeamsWrapper<Data> implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	@NonNull @JsonProperty private List<Data> team_A = new ArrayList<>();
	@NonNull @JsonProperty private List<Data> team_B = new ArrayList<>();
	
	public List<Data> getTeamA() {
		return team_A;
	}
	public List<Data> getTeamB() {
		return team_B;
	}
	
	/**
	 * True only when both sides have no entries. JsonIgnore keeps this derived flag out of JSON
	 * output.
	 */
	@JsonIgnore
	public boolean isEmpty() {
		return getTeamA().isEmpty() && getTeamB().isEmpty();
	}
	
	/**
	 * Compares the lists element by element through their own equals, so order matters and the
	 * element type's equals decides the result.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null || getClass() != obj.getClass()) return false;
		SoccerTeamsWrapper that = (SoccerTeamsWrapper) obj;
		return Objects.equals(team_A, that.team_A)
				&& Objects.equals(team_B, that.team_B);
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(team_A, team_B);
	}
	
}
