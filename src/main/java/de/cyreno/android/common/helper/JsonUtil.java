/*
 * Serializes and parses JSON with one shared, preconfigured mapper. A checked IOException from
 * either direction becomes an IllegalArgumentException carrying the original as its cause.
 */
package de.cyreno.android.common.helper;

import com.fasterxml.jackson.databind.ObjectMapper;

import de.cyreno.android.api.json.ConfiguredObjectMapper;

import java.io.IOException;

/**
 * JSON text to and from objects, with the API's object mapper.
 */
public class JsonUtil {
	/**
	 * Shared by every JsonUtil instance.
	 */
	private static final ObjectMapper MAPPER = ConfiguredObjectMapper.getInstance();

	public String stringify(Object value) {
		try {
			return MAPPER.writeValueAsString(value);
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public <T> T parseJsonObject(String json, Class<T> type) {
		try {
			return MAPPER.readValue(json, type);
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
