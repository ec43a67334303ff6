package de.cyreno.android.common.ui.activities;

import android.content.Context;

/**
 * A content fragment that names the toolbar title while it is shown.
 */
public interface ToolbarTitleSetter {

	/**
	 * Called with a context so the title can come from string resources.
	 */
	String getToolbarTitle(Context context);
}
