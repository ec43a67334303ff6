/*
 * Gives sender messages one wire format: the subclass's type string, a colon, then the object as
 * JSON from the shared mapper.
 */
package de.cyreno.android.common.cast.messages;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.core.JsonProcessingException;

import de.cyreno.android.api.json.ConfiguredObjectMapper;
import de.cyreno.android.common.cast.SenderMessage;

abstract class JsonSenderMessage implements SenderMessage {

	@NonNull
	@Override
	public String serialize() throws JsonProcessingException {
		final String json = ConfiguredObjectMapper.getInstance().writeValueAsString(this);
		// For example, type "messages.in.config" yields "messages.in.config:{...}".
		return getMessageType() + ":" + json;
	}

	/**
	 * JsonIgnore keeps the type from also being written as a JSON property.
	 */
	@JsonIgnore
	protected abstract String getMessageType();
}
