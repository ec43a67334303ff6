package de.cyreno.android.common.ui;

import de.cyreno.android.common.app.BaseApplication;
import de.cyreno.android.common.app.UpdateALC;

import java8.util.concurrent.CompletableFuture;

public class UITimeUpdateALC extends UpdateALC {

	@Override
	protected int getUpdateInterval() {
		// 30 s between events.
		return 30 * 1000;
	}

	@Override
	protected CompletableFuture<?> onUpdate() {
		// Only posts the event. Nothing remains to wait for, so the update is complete at once.
		BaseApplication.EVENT_BUS.post(new UITimeUpdateEvent());
		return CompletableFuture.completedFuture(null);
	}
}
