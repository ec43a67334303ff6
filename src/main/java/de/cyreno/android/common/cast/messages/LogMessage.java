/*
 * Holds a log entry parsed from JSON, with tag, obj and message fields; no getter exposes obj.
 */
package de.cyreno.android.common.cast.messages;

import com.fasterxml.jackson.annotation.JsonProperty;

@SuppressWarnings("unused, FieldCanBeLocal")
public class LogMessage {

	@JsonProperty
	private String tag;

	@JsonProperty
	private String obj;

	@JsonProperty
	private String message;

	public String getTag() {
		return this.tag;
	}

	public String getMessage() {
		return this.message;
	}
}
