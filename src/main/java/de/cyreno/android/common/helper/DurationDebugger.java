/*
 * A process-wide singleton that stores a start time per name and, on stop, logs the milliseconds
 * elapsed since then at debug level.
 */
package de.cyreno.android.common.helper;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs how long named steps take.
 */
public final class DurationDebugger {
	private static final DurationDebugger INSTANCE = new DurationDebugger();

	private final Map<String, Long> startTimes = new HashMap<>();

	private DurationDebugger() {
	}

	public static DurationDebugger getInstance() {
		return INSTANCE;
	}

	public synchronized void startTiming(String name) {
		// Starting the same name again overwrites its earlier start time.
		startTimes.put(name, SystemClock.elapsedRealtime());
	}

	public synchronized void stopTiming(String name) {
		// remove makes each start report once; stopping an unknown or already stopped name logs
		// nothing.
		final Long start = startTimes.remove(name);
		if (start != null) {
			Log.d("DurationDebugger", name + ": " + (SystemClock.elapsedRealtime() - start) + " ms");
		}
	}
}
