package de.cyreno.android.common.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.annotation.Nullable;

/**
 * A dialog queued until an activity of the app is in the foreground.
 */
public interface PendingDialog {

	/**
	 * @return the dialog to show, which must call the listener when dismissed; null to skip it
	 */
	@Nullable
	Dialog createDialog(Activity activity, DialogInterface.OnDismissListener onDismissListener);
}
