package de.cyreno.android.common.helper.live_data;

import androidx.lifecycle.MutableLiveData;

import java8.util.function.BiPredicate;

/**
 * A MutableLiveData that ignores a new value equal to the current one; a posted value is compared
 * when the post is delivered, as postValue hands it to setValue.
 */
public class StateLiveData<T> extends MutableLiveData<T> {
	private final BiPredicate<T, T> equal;

	public StateLiveData(BiPredicate<T, T> equal) {
		this.equal = equal;
	}

	@Override
	public void setValue(T value) {
		if (!equal.test(getValue(), value)) {
			super.setValue(value);
		}
	}
}
