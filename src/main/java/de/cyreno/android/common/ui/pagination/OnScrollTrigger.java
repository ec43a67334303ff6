package de.cyreno.android.common.ui.pagination;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.common.helper.DeBouncer;
import de.cyreno.android.common.helper.Throttle;

import java.util.concurrent.TimeUnit;

/**
 * A trigger which calls a callback method in 100-millisecond intervals while the RecyclerView is scrolling,
 * and also 200 milliseconds after scrolling ends.
 */
class OnScrollTrigger extends RecyclerView.OnScrollListener implements LoadCheckTrigger {

	private final DeBouncer<?> deBouncer;
	private final Throttle<?> throttle;

	OnScrollTrigger(@NonNull Runnable runnable) {
		this.throttle = new Throttle<>(100, TimeUnit.MILLISECONDS, o -> runnable.run());
		this.deBouncer = new DeBouncer<>(200, TimeUnit.MILLISECONDS, o -> runnable.run());
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		// The debouncer only runs when the throttle rejects the event, so the final check after
		// scrolling stops still happens once the throttle window swallows the last events.
		if (!this.throttle.trigger(null)) {
			this.deBouncer.trigger(null);
		}
	}

	@Override
	public void cancel() {
		// Only the debouncer is cancelled; a pending trailing check is dropped, while the throttle
		// keeps no deferred call here.
		this.deBouncer.cancel();
	}
}
