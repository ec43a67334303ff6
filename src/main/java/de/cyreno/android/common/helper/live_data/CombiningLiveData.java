package de.cyreno.android.common.helper.live_data;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java8.util.function.BiFunction;

/**
 * Combines the latest values of two LiveData into one; by default only once both have a value.
 */
public class CombiningLiveData<A, B, R> extends MediatorLiveData<R> {
	private final BiFunction<A, B, R> combiner;
	/**
	 * The latest value from each source; when one source changes, the other keeps its last value.
	 */
	private A lhsValue;
	private B rhsValue;

	public CombiningLiveData(@NonNull LiveData<A> lhs, @NonNull LiveData<B> rhs, @NonNull BiFunction<A, B, R> combiner) {
		this.combiner = combiner;
		// Sources are observed only while this LiveData has active observers.
		addSource(lhs, value -> {
			lhsValue = value;
			update();
		});
		addSource(rhs, value -> {
			rhsValue = value;
			update();
		});
	}

	private void update() {
		// Runs on every change of either source; skipSetValue can prevent the emit.
		if (!skipSetValue(lhsValue, rhsValue)) {
			// By default the combiner sees only non-null values, unless a subclass lets nulls
			// through in skipSetValue.
			setValue(combiner.apply(lhsValue, rhsValue));
		}
	}

	/**
	 * @return true to emit nothing for these values; by default while either is null
	 */
	protected boolean skipSetValue(A lhsValue, B rhsValue) {
		return lhsValue == null || rhsValue == null;
	}
}
