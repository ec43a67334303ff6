/*
 * Ties a schedule RecyclerView to a SoccerScheduleAdapter on top of the game stream delegate.
 * setup installs the layout manager, the spacing and the adapter, and passes the adapter's add and
 * update methods to the base as callbacks. displayData fills the adapter with the loaded game and
 * TV data and jumps to today, and scrollToTime finds the first date header that is not before a
 * given day. context must be set before setup, because the layout manager is built with it.
 */
package de.cyreno.android.common.soccer.schedule;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.common.soccer.data.GameStreamDelegate;
import de.cyreno.android.common.ui.recycler_view.TopSnappingLinearLayoutManager;
import de.cyreno.android.common.ui.util.DimensionConverter;
import de.cyreno.android.common.ui.util.item_decorators.SpacingDecoration;

import java8.util.function.Consumer;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;

class SoccerScheduleDelegate
		extends GameStreamDelegate {

	Context context;

	private SoccerScheduleAdapter adapter;
	private boolean enableConversionBanner;
	private boolean enableConversionFooter;

	/**
	 * The two flags are only stored here and reach the adapter later, in displayData.
	 */
	void setup(@NonNull RecyclerView list, @NonNull SoccerScheduleAdapter adapter, boolean enableConversionBanner, boolean enableConversionFooter) {

		this.adapter = adapter;
		this.enableConversionBanner = enableConversionBanner;
		this.enableConversionFooter = enableConversionFooter;

		list.setLayoutManager(new TopSnappingLinearLayoutManager(context, RecyclerView.VERTICAL, false));
		list.addItemDecoration(new SpacingDecoration(1, DimensionConverter.dpToPx(1)));
		list.setAdapter(adapter);

		super.setup(list, adapter::addGames, adapter::updateGames);
	}

	void displayData() {

		adapter.setInitialData(gameStreamData, tvData, enableConversionBanner, enableConversionFooter);
		// Jumps without animation, and pagination checks the item positions after the jump.
		scrollToTime(DateTime.now(), false);
		paginate.checkItemPositions();
	}

	void clearUi() {

		adapter.clear();
	}

	void scrollToTime(DateTime time, boolean smooth) {

		// Only the day counts: for 14:30 on the 4th, t is midnight of the 4th in the time's own
		// zone.
		AbstractInstant t = time.withTimeAtStartOfDay();

		// Does nothing when the adapter is empty or the layout manager is not linear.
		if (!(list.getLayoutManager() instanceof LinearLayoutManager) || adapter.getItemCount() <= 0) {
			return;
		}
		LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();

		Consumer<Integer> scroller;
		if (smooth) {
			scroller = pos -> layoutManager.smoothScrollToPosition(list, null, pos);
		} else {
			scroller = pos -> layoutManager.scrollToPositionWithOffset(pos, 0);
		}

		// scroll to the first date header on or after the given day, else to the last item
		for (int position = 0; position < adapter.getItemCount(); position++) {
			SoccerScheduleAdapter.SoccerScheduleItem item = adapter.getItem(position);

			if (item instanceof SoccerScheduleAdapter.DateHeaderItem) {
				SoccerScheduleAdapter.DateHeaderItem dateHeaderItem = (SoccerScheduleAdapter.DateHeaderItem) item;

				// Example: with headers for the 3rd, 4th and 6th at positions 0, 5 and 9, and t on
				// the 5th, the first two headers fall before t, so position 9 is used. With t on
				// the 7th no header matches, and the last item is used.
				if (t.isEqual(dateHeaderItem.getDate()) || t.isBefore(dateHeaderItem.getDate())) {

					scroller.accept(position);
					return;
				}
			}
		}

		scroller.accept(adapter.getItemCount() - 1);
	}

}
