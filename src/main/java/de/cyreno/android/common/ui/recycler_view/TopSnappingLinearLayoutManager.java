/*
 * Replaces LinearLayoutManager's smooth scroll with one that ends with the target item aligned to
 * the start edge. It does this in either orientation.
 */
package de.cyreno.android.common.ui.recycler_view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager whose smooth scrolls end with the target item at the top.
 */
public class TopSnappingLinearLayoutManager extends LinearLayoutManager {

	public TopSnappingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		final LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
			@Override
			protected int getVerticalSnapPreference() {
				// SNAP_TO_START lines the item up with the start of the parent. The default would
				// scroll only as far as needed to make it visible.
				return SNAP_TO_START;
			}

			@Override
			protected int getHorizontalSnapPreference() {
				return SNAP_TO_START;
			}
		};
		scroller.setTargetPosition(position);
		startSmoothScroll(scroller);
	}
}
