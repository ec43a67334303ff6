package de.cyreno.android.common.ui.rebound;

import com.facebook.rebound.SpringSystem;

public final class SpringSystemProvider {
	private static SpringSystem springSystem;

	private SpringSystemProvider() {
	}

	/**
	 * Created on first use; synchronized so concurrent first calls share one instance.
	 */
	public static synchronized SpringSystem getSpringSystem() {
		if (springSystem == null) {
			springSystem = SpringSystem.create();
		}
		return springSystem;
	}
}
