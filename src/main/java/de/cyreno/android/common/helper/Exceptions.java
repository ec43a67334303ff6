package de.cyreno.android.common.helper;

import androidx.annotation.Nullable;

public final class Exceptions {

	private Exceptions() {
	}

	/**
	 * @return the throwable itself or its first cause of the given type, or null
	 */
	@Nullable
	public static <T extends Throwable> T getFirstCause(@Nullable Throwable throwable, Class<T> type) {
		// A throwable that reports itself as its cause ends the walk.
		for (Throwable t = throwable; t != null; t = t.getCause() == t ? null : t.getCause()) {
			if (type.isInstance(t)) {
				return type.cast(t);
			}
		}
		return null;
	}
}
