/*
 * Section heading row in the search results, holding a title and a sort position.
 */
package de.cyreno.android.common.search;

public class SearchResultItemHeader extends SearchResultItem {
	private final String title;
	private final int ord;

	public SearchResultItemHeader(String title, int ord) {
		this.title = title;
		this.ord = ord;
	}

	public String getTitle() {
		return title;
	}

	@Override
	protected int getId() {
		// The id comes from the class name plus the title, so two headers with the same title
		// share an id.
		return (SearchResultItemHeader.class.getSimpleName() + title).hashCode();
	}

	@Override
	protected int getOrd() {
		return ord;
	}
}
