package de.cyreno.android.common.data.segmented;

public interface SegmentInfo {

	/**
	 * Matches ItemInfo.getSegmentId of its items; the TTL is an int, so at most about 24.8 days.
	 */
	String getSegmentId();

	/**
	 * @return how long the segment's data stays valid, in ms
	 */
	int getSegmentTTL();
}
