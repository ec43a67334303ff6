package de.cyreno.android.common.search;

/**
 * One row of the search results; rows are ordered by getOrd and told apart by getId.
 */
public abstract class SearchResultItem {

	/**
	 * Used as the adapter's stable id, so it has to be unique among the rows shown together.
	 */
	protected abstract int getId();

	/**
	 * Lower values are listed first.
	 */
	protected abstract int getOrd();
}
