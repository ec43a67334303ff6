/*
 * Jackson-mapped value object for one shot in a penalty shootout, holding a player and an outcome
 * string; isScored derives a flag from the outcome, and equality covers both fields.
 */
package de.cyreno.android.api.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import java8.util.Objects;

public class SoccerPenaltyShootoutShot implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private static final String OUTCOME_SCORED = "SCORED";
	
	@JsonProperty private String player;
	@JsonProperty private String outcome;
	
	public String getPlayer() {
		return player;
	}
	public String getOutcome() {
		return outcome;
	}
	
	/**
	 * The check ignores case, so "scored" also counts. A null outcome gives false because the
	 * constant is the receiver. JsonIgnore keeps this derived flag out of serialized JSON.
	 */
	@JsonIgnore
	public boolean isScored() {
		return OUTCOME_SCORED.equalsIgnoreCase(getOutcome());
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null || getClass() != obj.getClass()) return false;
		SoccerPenaltyShootoutShot that = (SoccerPenaltyShootoutShot) obj;
		return Objects.equals(getPlayer(), that.getPlayer())
				&& Objects.equals(getOutcome(), that.getOutcome());
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(getPlayer(), getOutcome());
	}
	
}
