package de.cyreno.android.common.ui.data;

import androidx.annotation.NonNull;

/**
 * The views a SimpleDataController drives through load, display and error states.
 */
public interface DataViewCallback {

	void setLoading(boolean loading);

	void setUpdating(boolean updating);

	void displayData();

	void clearUi();

	/**
	 * @param fromUpdate true if a background update failed while data is shown
	 */
	void onError(@NonNull Throwable error, boolean fromUpdate);
}
