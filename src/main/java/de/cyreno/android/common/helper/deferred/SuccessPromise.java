package de.cyreno.android.common.helper.deferred;

import org.jdeferred.DoneCallback;
import org.jdeferred.Promise;

/**
 * The promise of a SuccessDeferred: it only ever reports a result.
 */
public class SuccessPromise<D> {
	private final Promise<D, Void, ?> promise;

	/**
	 * Package-private: instances come only from SuccessDeferred.promise().
	 */
	SuccessPromise(Promise<D, Void, ?> promise) {
		this.promise = promise;
	}

	/**
	 * The callback runs when the result arrives, or at once if it is there already.
	 */
	public SuccessPromise<D> done(DoneCallback<D> callback) {
		promise.done(callback);
		// Returns this so calls can chain; every callback is registered on the same promise.
		return this;
	}
}
