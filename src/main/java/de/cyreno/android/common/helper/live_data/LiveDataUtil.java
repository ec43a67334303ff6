package de.cyreno.android.common.helper.live_data;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java8.util.Objects;

public final class LiveDataUtil {

	private LiveDataUtil() {
	}

	/**
	 * Maps the source and emits only when the mapped value changes (the first value always).
	 */
	public static <T, K> LiveData<K> mapEquals(LiveData<T> source, Function<T, K> mapper) {
		final MediatorLiveData<K> result = new MediatorLiveData<>();
		// An array lets the lambda change the flag. The flag makes the first value pass even when
		// it equals the initial null.
		final boolean[] emitted = {false};
		result.addSource(source, value -> {
			final K mapped = mapper.apply(value);
			// Compared with equals, so an equal but new object emits nothing.
			if (!emitted[0] || !Objects.equals(result.getValue(), mapped)) {
				emitted[0] = true;
				result.setValue(mapped);
			}
		});
		return result;
	}
}
