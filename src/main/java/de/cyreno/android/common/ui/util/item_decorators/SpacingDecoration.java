/*
 * Sets only the leading offset of each item, so gaps appear between items and never before the
 * first one.
 */
package de.cyreno.android.common.ui.util.item_decorators;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a gap of the given size between neighbouring items, not before the first one.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
	private final int orientation;
	private final int spacing;

	public SpacingDecoration(int spacing) {
		this(RecyclerView.VERTICAL, spacing);
	}

	public SpacingDecoration(int orientation, int spacing) {
		this.orientation = orientation;
		this.spacing = spacing;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Position 0 and views without an adapter position (-1) get no gap. The other sides of the
		// rect are left as they are.
		if (parent.getChildAdapterPosition(view) > 0) {
			if (orientation == RecyclerView.HORIZONTAL) {
				outRect.left = spacing;
			} else {
				outRect.top = spacing;
			}
		}
	}
}
