/*
 * getInstance_ builds a new instance on every call; the private constructor makes it the only way
 * in.
 */
package de.cyreno.android.common.ui.util.drag_helper;

import android.content.Context;

public final class ItemTouchManager_ extends ItemTouchManager {

	private ItemTouchManager_(Context context) {
		init_();
	}

	private void init_() {
	}

	public static ItemTouchManager_ getInstance_(Context context) {
		return new ItemTouchManager_(context);
	}

}
