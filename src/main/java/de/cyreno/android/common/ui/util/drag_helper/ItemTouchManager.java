/*
 * Adds swipe handling, and optional vertical drag, to a RecyclerView through ItemTouchHelper
 * callbacks. setupSwipe swaps in the SwipeConfig, and every callback reads its directions,
 * listener, paints and bitmaps when it runs. setDragEnabled turns the up/down drag flags and
 * long-press drag on or off together. While a swipe is under way, onChildDraw paints the strip the
 * item uncovers and then lets the default drawing move the item.
 */
package de.cyreno.android.common.ui.util.drag_helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe (and optional drag) handling for list items, drawing the configured colour and icon
 * behind a swiped item.
 */
public class ItemTouchManager extends ItemTouchHelper.Callback {
	private boolean dragEnabled = false;
	/**
	 * Starts with a default config so the callbacks have one before setupSwipe is called.
	 */
	private SwipeConfig swipeConfig = new SwipeConfig();

	public void attachToRecyclerView(RecyclerView recyclerView) {
		// The helper is not kept. The callback reads its fields on each gesture, so later setter
		// calls still take effect.
		new ItemTouchHelper(this).attachToRecyclerView(recyclerView);
	}

	public void setDragEnabled(boolean dragEnabled) {
		this.dragEnabled = dragEnabled;
	}

	public void setupSwipe(SwipeConfig swipeConfig) {
		this.swipeConfig = swipeConfig;
	}

	@Override
	public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
		final int dragFlags = dragEnabled ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
		return makeMovementFlags(dragFlags, swipeConfig.directions);
	}

	@Override
	public boolean isLongPressDragEnabled() {
		return dragEnabled;
	}

	@Override
	public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
		// Only the adapter is told about the move. Returning true lets ItemTouchHelper treat the
		// move as done.
		recyclerView.getAdapter().notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
		return true;
	}

	@Override
	public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
		if (swipeConfig.onItemSwipedListener != null) {
			swipeConfig.onItemSwipedListener.onItemSwiped(viewHolder.getAdapterPosition(), direction);
		}
	}

	@Override
	public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
							float dX, float dY, int actionState, boolean isCurrentlyActive) {
		// A dX of 0 means the item rests in place, so nothing is painted behind it.
		if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX != 0) {
			final View item = viewHolder.itemView;
			final boolean right = dX > 0;
			final Paint color = right ? swipeConfig.swipeColorRight : swipeConfig.swipeColorLeft;
			final Bitmap icon = right ? swipeConfig.swipeIconRight : swipeConfig.swipeIconLeft;
			// For an item spanning 0 to 1080, a left swipe with dX = -300 paints 780 to 1080, and
			// a right swipe with dX = 300 paints 0 to 300.
			final float left = right ? item.getLeft() : item.getRight() + dX;
			final float end = right ? item.getLeft() + dX : item.getRight();
			if (color != null) {
				c.drawRect(left, item.getTop(), end, item.getBottom(), color);
			}
			if (icon != null) {
				final float top = item.getTop() + (item.getHeight() - icon.getHeight()) / 2f;
				// The side margin equals the vertical gap, so the icon sits as far from the item's
				// edge as from its top. For example, a 120-high item with a 48-high icon gives 36.
				final float margin = (item.getHeight() - icon.getHeight()) / 2f;
				c.drawBitmap(icon, right ? item.getLeft() + margin : item.getRight() - margin - icon.getWidth(), top, null);
			}
		}
		// Runs for every action state so the default behaviour still offsets the item by dX and
		// dY.
		super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
	}
}
