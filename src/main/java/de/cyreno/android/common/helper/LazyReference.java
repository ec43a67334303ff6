package de.cyreno.android.common.helper;

import androidx.annotation.Nullable;

import java8.util.function.Supplier;

/**
 * Creates its value on the first get() and keeps it.
 */
public class LazyReference<T> {
	private final Supplier<T> supplier;
	private T value;
	/**
	 * A separate flag makes a supplier that returns null still run only once.
	 */
	private boolean created = false;

	public LazyReference(Supplier<T> supplier) {
		this.supplier = supplier;
	}

	public synchronized T get() {
		if (!created) {
			value = supplier.get();
			created = true;
		}
		return value;
	}

	/**
	 * @return the value if it was created already, else null
	 */
	@Nullable
	public synchronized T state() {
		// Null both before creation and when the supplier produced null.
		return value;
	}
}
