/*
 * Builds the track selection request, serialized as "messages.in.track_selection:" plus a JSON
 * object with the track type and language, the same pair that CastTrack reports.
 */
package de.cyreno.android.common.cast.messages;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

@SuppressWarnings("unused, FieldCanBeLocal")
public class TrackSelectMessage extends JsonSenderMessage {

	@JsonProperty
	@NonNull
	private final String type;

	@JsonProperty
	@NonNull
	private final String language;

	public TrackSelectMessage(@NonNull final String type, @NonNull final String language) {
		this.type = type;
		this.language = language;
	}

	@Override
	protected String getMessageType() {
		return "messages.in.track_selection";
	}
}
