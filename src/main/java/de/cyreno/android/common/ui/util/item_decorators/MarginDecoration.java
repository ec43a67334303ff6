/*
 * Sets item offsets for a list: a margin before and after each item along the orientation, or only
 * after, for all but the first item when collapsed.
 */
package de.cyreno.android.common.ui.util.item_decorators;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item a margin on both sides along the orientation; collapsed, neighbours share one
 * margin between them.
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {
	private final int margin;
	private final int orientation;
	private boolean collapseMargin = false;

	public MarginDecoration(Context context, @DimenRes int marginRes, int orientation) {
		this.margin = context.getResources().getDimensionPixelSize(marginRes);
		this.orientation = orientation;
	}

	public void setCollapseMargin(boolean collapseMargin) {
		this.collapseMargin = collapseMargin;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Example with margin 16 and collapsing on: item 0 gets 16 before and 16 after, item 1
		// gets 0 before and 16 after. That leaves 16 between them instead of 32. An item without
		// an adapter position (-1) gets the full margin.
		final int leading = collapseMargin && parent.getChildAdapterPosition(view) > 0 ? 0 : margin;
		if (orientation == RecyclerView.HORIZONTAL) {
			outRect.set(leading, 0, margin, 0);
		} else {
			outRect.set(0, leading, 0, margin);
		}
	}
}
