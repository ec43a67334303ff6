package de.cyreno.android.common.helper.deferred;

import org.jdeferred.impl.DeferredObject;

/**
 * A deferred that can only succeed.
 *
 * @param <D> the result type
 * @param <P> the progress type
 */
public class SuccessDeferred<D, P> {
	/**
	 * The failure type is Void and nothing calls reject, so resolve is the only way to settle this
	 * deferred.
	 */
	private final DeferredObject<D, Void, P> deferred = new DeferredObject<>();

	public void resolve(D result) {
		deferred.resolve(result);
	}

	public SuccessPromise<D> promise() {
		return new SuccessPromise<>(deferred.promise());
	}
}
