package de.cyreno.android.common.ui.error;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.api.ApiException;
import de.cyreno.android.api.models.ApiErrorType;
import de.cyreno.android.common.R;
import de.cyreno.android.common.helper.Exceptions;

/**
 * An error with a message for the user; recoverable errors offer a retry.
 */
public class UIException extends RuntimeException {
	private final boolean recoverable;

	public UIException(String message, @Nullable Throwable cause, boolean recoverable) {
		super(message, cause);
		this.recoverable = recoverable;
	}

	@NonNull
	public static UIException normalize(@NonNull Context context, @NonNull Throwable throwable) {
		return normalize(context, throwable, null);
	}

	/**
	 * @param message the text to show, or null for the server's message or a generic one
	 */
	@NonNull
	public static UIException normalize(@NonNull Context context, @NonNull Throwable throwable, @Nullable String message) {
		// An error already shaped for the user wins and keeps its message, even when one is
		// passed.
		final UIException uiException = Exceptions.getFirstCause(throwable, UIException.class);
		if (uiException != null) {
			return uiException;
		}

		final ApiException apiException = Exceptions.getFirstCause(throwable, ApiException.class);
		if (message == null) {
			message = apiException != null ? apiException.getMessage() : context.getString(R.string.error_data_load);
		}
		// Errors without an API cause, such as network ones, and server or HTTP status failures
		// may succeed on retry; other API errors are final.
		final boolean recoverable = apiException == null
				|| apiException.getApiError() == ApiErrorType.UNKNOWN_SERVER_ERROR
				|| apiException.getApiError() == ApiErrorType.HTTP_STATUS;
		return new UIException(message, throwable, recoverable);
	}

	public boolean isRecoverable() {
		return recoverable;
	}
}
