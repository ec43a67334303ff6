package de.cyreno.android.common.helper;

import androidx.annotation.Nullable;

public final class Booleans {

	private Booleans() {
	}

	/**
	 * @return the value, or false for null
	 */
	public static boolean unbox(@Nullable Boolean value) {
		// Unboxing a null Boolean directly would throw NullPointerException.
		return value != null && value;
	}
}
