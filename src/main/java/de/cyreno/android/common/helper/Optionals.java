package de.cyreno.android.common.helper;

import androidx.core.util.Pair;

import java8.util.Optional;

public final class Optionals {

	private Optionals() {
	}

	/**
	 * @return both values as a pair if both are present, else empty
	 */
	public static <A, B> Optional<Pair<A, B>> combine(Optional<A> first, Optional<B> second) {
		// If either input is empty, the result is empty.
		return first.isPresent() && second.isPresent()
				? Optional.of(new Pair<>(first.get(), second.get()))
				: Optional.empty();
	}
}
