/*
 * Builds the configuration message that a sender serializes as "messages.in.config:" plus JSON.
 * One flag drives all four logging and state switches together.
 */
package de.cyreno.android.common.cast.messages;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CastConfigMessage extends JsonSenderMessage {

	@JsonProperty
	private final String name;

	@JsonProperty
	private final boolean enableReceiverLogging;

	@JsonProperty
	private final boolean showStateMessages;

	@JsonProperty
	private final boolean transmitLogMessages;

	@JsonProperty
	private final boolean transmitPlayerLogs;

	/**
	 * The single flag sets every switch alike, so this constructor cannot enable only some of
	 * them.
	 */
	public CastConfigMessage(final String name, final boolean enableLogging) {
		this.name = name;
		this.enableReceiverLogging = enableLogging;
		this.showStateMessages = enableLogging;
		this.transmitLogMessages = enableLogging;
		this.transmitPlayerLogs = enableLogging;
	}

	@Override
	protected String getMessageType() {
		return "messages.in.config";
	}
}
