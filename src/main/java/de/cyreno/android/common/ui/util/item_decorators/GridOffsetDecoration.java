package de.cyreno.android.common.ui.util.item_decorators;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Offsets for grid items: the outer columns keep a side margin, neighbouring cells share the
 * spacing, rows are separated by the spacing (and the first row, with includeTopEdge, too).
 */
public class GridOffsetDecoration extends RecyclerView.ItemDecoration {
	private final DefaultOffset offsets;
	private final GridLayoutManager layoutManager;
	private final boolean includeTopEdge;

	public GridOffsetDecoration(DefaultOffset offsets, GridLayoutManager layoutManager, boolean includeTopEdge) {
		this.offsets = offsets;
		this.layoutManager = layoutManager;
		this.includeTopEdge = includeTopEdge;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		final int position = parent.getChildAdapterPosition(view);
		// Views being removed have no adapter position and get no offsets.
		if (position == RecyclerView.NO_POSITION) {
			return;
		}
		final int spanCount = layoutManager.getSpanCount();
		final GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
		final int spanIndex = lookup.getSpanIndex(position, spanCount);
		final int spanSize = lookup.getSpanSize(position);
		final int margin = offsets.getMargin(position);
		final int spacing = offsets.getSpacing(position);

		// With 3 spans, margin 24 and spacing 16: first column 24 and 8, middle 8 and 8, last 8
		// and 24; neighbours end 16 apart.
		outRect.left = spanIndex == 0 ? margin : spacing / 2;
		// An item is at the right edge when its span reaches spanCount, so a full-width item gets
		// the margin on both sides.
		outRect.right = spanIndex + spanSize >= spanCount ? margin : spacing / 2;
		outRect.bottom = spacing;
		// Only the first row gets a top offset; other rows are separated once, by the bottom
		// spacing.
		if (includeTopEdge && lookup.getSpanGroupIndex(position, spanCount) == 0) {
			outRect.top = spacing;
		}
	}

	public static class DefaultOffset {
		private final int margin;
		private final int spacing;

		/**
		 * @param margin  the offset at the outer sides of the grid
		 * @param spacing the offset between cells
		 */
		public DefaultOffset(int margin, int spacing) {
			this.margin = margin;
			this.spacing = spacing;
		}

		/**
		 * Per-position getters so subclasses can vary offsets by item.
		 */
		public int getMargin(int itemPosition) {
			return margin;
		}

		public int getSpacing(int itemPosition) {
			return spacing;
		}
	}
}
