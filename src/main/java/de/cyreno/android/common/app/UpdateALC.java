package de.cyreno.android.common.app;

import android.app.Activity;

import androidx.annotation.Nullable;

import de.cyreno.android.common.helper.Futures;

import java.util.concurrent.TimeUnit;

import java8.util.concurrent.CompletableFuture;

/**
 * Runs onUpdate repeatedly while an activity is in the foreground: first right away, then one
 * interval after the previous update completes.
 */
public abstract class UpdateALC extends SimpleALC {

	@Nullable
	private CompletableFuture<?> updateFuture = null;
	private boolean activityRunning;
	private boolean deferStart = false;
	private boolean timeoutSet = false;

	@Override
	public void onActivityResumed(final Activity activity) {
		this.activityRunning = true;
		// When deferred start is set, the first update waits for an explicit setUpdateTimeout
		// call.
		// An update that completed while paused is rescheduled here; a pending one is left alone.
		if (this.timeoutSet || !this.deferStart) {
			setUpdateTimeout();
		}
	}

	@Override
	public void onActivityPaused(final Activity activity) {
		this.activityRunning = false;
	}

	@Override
	public void onActivityStopped(final Activity activity) {
		// Cancels only when no activity has resumed since the pause, so a switch between two app
		// activities keeps the loop going.
		if (!this.activityRunning) {
			Futures.cancel(this.updateFuture);
			this.timeoutSet = false;
		}
	}

	protected void setUpdateTimeout() {
		// Does nothing if the app is in the background or an update is still pending, so at most
		// one update runs at a time.
		if (this.activityRunning && (this.updateFuture == null || this.updateFuture.isDone())) {
			this.deferStart = false; // In any case, reset the flag.
			final int delay = this.timeoutSet ? getUpdateInterval() : 0; // Run immediately on the first schedule, afterwards wait one interval.
			this.timeoutSet = true; // Timeout delay was set, now do call the update.

			this.updateFuture = Futures.delay(delay, TimeUnit.MILLISECONDS, this::onUpdate);   // Set the delay or execute immediately.
			this.updateFuture.whenCompleteAsync((o, e) -> setUpdateTimeout(), Futures::uiExecutor);  // As soon, as this update is done, reset the update timeout.
		}
	}

	public void setDeferStart(final boolean deferStart) {
		this.deferStart = deferStart;
	}

	/**
	 * Returns the &quot;update&quot; interval.
	 * The update method is called each interval-time ms after the previous update has completed.
	 *
	 * @see #onUpdate()
	 * @return The interval in ms.
	 */
	protected abstract int getUpdateInterval();

	/**
	 * Performs the actual update.
	 * @return CompletableFuture that may be waited for. The next update will not be scheduled until it completes.
	 * @see #getUpdateInterval()
	 */
	protected abstract CompletableFuture<?> onUpdate();
}
