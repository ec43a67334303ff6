package de.cyreno.android.common.data.segmented;

import androidx.annotation.NonNull;

/**
 * The database row of a stored segment.
 */
public interface DBSegmentModel {

	/**
	 * Never null; identifies the segment this row stores.
	 */
	@NonNull
	String getSegmentId();

	/**
	 * @return when the segment was stored, in epoch ms
	 */
	long getUpdatedAt();
}
