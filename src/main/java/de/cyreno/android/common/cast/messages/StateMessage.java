/*
 * Holds the playback state read from JSON: a state string, the channel being played, a timestamp
 * and the available tracks. Equality covers all four fields, and the track arrays are compared
 * element by element through CastTrack.equals.
 */
package de.cyreno.android.common.cast.messages;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;

import java8.util.Objects;

@SuppressWarnings("FieldCanBeLocal, unused")
public class StateMessage {

	@JsonProperty
	private String state;

	@JsonProperty
	private String channelId;

	@JsonProperty
	private long timestamp;

	/**
	 * Starts as an empty array, so getTracks gives an empty array when the JSON has no tracks
	 * field.
	 */
	@JsonProperty
	@NonNull
	private CastTrack[] tracks = new CastTrack[0];

	public String getChannelId() {
		return channelId;
	}

	@NonNull
	public CastTrack[] getTracks() {
		return tracks;
	}

	public long getTimestamp() {
		return timestamp;
	}

	@Override
	public boolean equals(final Object o) {
		if(this == o) return true;
		if(o == null || !(o.getClass() == StateMessage.class)) return false;

		final StateMessage that = (StateMessage) o;

		if(that.timestamp != timestamp) return false;
		if(!Objects.equals(that.state, state)) return false;
		if(!Objects.equals(that.channelId, channelId)) return false;
		if(!Arrays.equals(that.tracks, tracks)) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = Objects.hash(state, channelId, timestamp);
		// Arrays.hashCode matches the Arrays.equals used in equals, so arrays with equal elements
		// hash alike. Objects.hash on the array itself would hash it by identity.
		result = 31 * result + Arrays.hashCode(tracks);
		return result;
	}
}
