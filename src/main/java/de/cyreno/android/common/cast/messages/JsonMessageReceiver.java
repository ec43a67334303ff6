/*
 * Turns raw string messages into typed callbacks. Each incoming string is parsed into the given
 * class by the shared configured Jackson mapper, then handed to the consumer.
 */
package de.cyreno.android.common.cast.messages;

import android.util.Log;

import androidx.annotation.NonNull;

import de.cyreno.android.api.json.ConfiguredObjectMapper;
import de.cyreno.android.common.cast.MessageReceiver;

import java.io.IOException;

import java8.util.function.Consumer;

public class JsonMessageReceiver<T> implements MessageReceiver {

	@NonNull
	private final Class<T> messageClass;

	@NonNull
	private final Consumer<T> onMessage;

	public JsonMessageReceiver(@NonNull final Class<T> messageClass, @NonNull final Consumer<T> onMessage) {
		this.messageClass = messageClass;
		this.onMessage = onMessage;
	}

	@Override
	public void onMessage(@NonNull final String message) {
		T messageObj;
		try {
			// On a parse failure the error is logged with the target class name and the message is
			// dropped, so the consumer only gets parsed objects.
			messageObj = ConfiguredObjectMapper.getInstance().readValue(message, this.messageClass);
		} catch(final IOException e) {
			Log.e("JsonMessageReceiver", "onMessage: error parsing message " + this.messageClass.getSimpleName(), e);
			return;
		}
		this.onMessage.accept(messageObj);
	}
}
