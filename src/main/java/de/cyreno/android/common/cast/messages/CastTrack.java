/*
 * Holds one media track read from JSON by Jackson. Tracks compare by value on id, active flag,
 * language and type, so arrays of them work with Arrays.equals.
 */
package de.cyreno.android.common.cast.messages;

import com.fasterxml.jackson.annotation.JsonProperty;

import java8.util.Objects;

public class CastTrack {

	@JsonProperty
	private int id;

	@JsonProperty
	private boolean active;

	@JsonProperty
	private String language;

	@JsonProperty
	private String type;

	public boolean isActive() {
		return this.active;
	}

	public String getLanguage() {
		return this.language;
	}

	public String getType() {
		return this.type;
	}

	@Override
	public boolean equals(final Object o) {
		if(this == o) return true;
		// The exact class check, rather than instanceof, means a subclass instance never equals a
		// CastTrack.
		if(o == null || !(o.getClass() == CastTrack.class)) return false;

		final CastTrack castTrack = (CastTrack) o;

		if(castTrack.id != id) return false;
		if(castTrack.active != active) return false;
		if(!Objects.equals(castTrack.language, language)) return false;
		if(!Objects.equals(castTrack.type, type)) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Hashes the same four fields that equals compares, so equal tracks hash alike.
		return Objects.hash(id, active, language, type);
	}
}
