package de.cyreno.android.common.helper.live_data;

import androidx.lifecycle.MutableLiveData;

import java8.util.function.BiPredicate;

/**
 * A MutableLiveData that ignores a new value equal to the current one.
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

	/**
	 * Not compared here: a post still pending may change the value first, and setValue compares
	 * when the post is delivered.
	 */
	@Override
	public void postValue(T value) {
		super.postValue(value);
	}
}
