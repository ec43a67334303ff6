/*
 * Tightens CombiningLiveData: besides skipping while a value is null, it also skips a pair whose
 * combined hash equals that of the last emitted pair.
 */
package de.cyreno.android.common.helper.live_data;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java8.util.Objects;
import java8.util.function.BiFunction;

/**
 * A CombiningLiveData that emits only when the pair of input values changed (by their hash).
 */
public class CombiningHashLiveData<A, B, R> extends CombiningLiveData<A, B, R> {
	/**
	 * Null until the first emission, so the first non-null pair always passes.
	 */
	private Integer lastHash = null;

	public CombiningHashLiveData(@NonNull LiveData<A> lhs, @NonNull LiveData<B> rhs, @NonNull BiFunction<A, B, R> combiner) {
		super(lhs, rhs, combiner);
	}

	@Override
	protected boolean skipSetValue(A lhsValue, B rhsValue) {
		// The null check comes first, so pairs with a null value never set lastHash.
		if (super.skipSetValue(lhsValue, rhsValue)) {
			return true;
		}
		final int hash = Objects.hash(lhsValue, rhsValue);
		// A pair is skipped when its hash equals the last emitted one, whether or not the values
		// themselves are equal.
		if (lastHash != null && lastHash == hash) {
			return true;
		}
		lastHash = hash;
		return false;
	}
}
