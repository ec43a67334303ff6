/*
 * Tells, for a data item, its own id and the id of its segment.
 */
package de.cyreno.android.common.data.segmented;

public interface ItemInfo<D> {

	String getItemId(D item);

	String getSegmentId(D item);
}
