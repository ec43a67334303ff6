package de.cyreno.android.common.ui.pagination;

/**
 * Something that makes Paginate check the item positions, until cancelled.
 */
interface LoadCheckTrigger {
	/**
	 * After cancel, the trigger must start no further checks.
	 */
	void cancel();
}
