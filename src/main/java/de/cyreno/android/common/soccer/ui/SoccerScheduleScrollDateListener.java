/*
 * Updates the jump buttons and an optional date label on every scroll of a list that uses a
 * LinearLayoutManager and an adapter implementing ItemAdapter. It takes the first and last visible
 * positions, asks the adapter for their dates and compares them with the start of today. btnBottom
 * and the date label are optional and are skipped when null.
 */
package de.cyreno.android.common.soccer.ui;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.DateTime;

/**
 * Shows btnTop while today's rows lie above the visible rows and btnBottom while they lie below;
 * an optional label shows the date of the first visible row.
 */
public class SoccerScheduleScrollDateListener extends RecyclerView.OnScrollListener {

	/**
	 * Implemented by the list's adapter.
	 */
	public interface ItemAdapter {
		@Nullable
		DateTime getItemDate(int position);
	}

	@Nullable
	private final TextView dateLabel;
	@NonNull
	private final View btnTop;
	@Nullable
	private final View btnBottom;

	public SoccerScheduleScrollDateListener(@Nullable TextView dateLabel, @NonNull View btnTop, @Nullable View btnBottom) {
		this.dateLabel = dateLabel;
		this.btnTop = btnTop;
		this.btnBottom = btnBottom;
	}

	@Override
	public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
		// With any other adapter or layout manager the listener does nothing, and the buttons keep
		// their last visibility.
		if (!(recyclerView.getAdapter() instanceof ItemAdapter) || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
			return;
		}
		ItemAdapter adapter = (ItemAdapter) recyclerView.getAdapter();
		LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
		// On an empty list both positions are RecyclerView.NO_POSITION (-1), and that value is
		// passed to getItemDate; first > 0 then keeps btnTop hidden.
		int first = layoutManager.findFirstVisibleItemPosition();
		int last = layoutManager.findLastVisibleItemPosition();
		DateTime firstDate = adapter.getItemDate(first);
		DateTime lastDate = adapter.getItemDate(last);
		// Start of today in the default time zone, so a game late today still counts as today.
		DateTime today = DateTime.now().withTimeAtStartOfDay();

		// Example: with today the 10th, a first visible row dated the 11th at 00:00 is not before
		// the 11th's start, so btnTop shows; a row dated the 10th at 20:00 hides it. first > 0
		// requires rows above the visible ones.
		btnTop.setVisibility(first > 0 && firstDate != null && !firstDate.isBefore(today.plusDays(1)) ? View.VISIBLE : View.GONE);
		if (btnBottom != null) {
			// Shows only if rows follow the last visible one and that row lies before today's
			// start, for example the 9th at 23:00 when today is the 10th.
			boolean below = last < recyclerView.getAdapter().getItemCount() - 1 && lastDate != null && lastDate.isBefore(today);
			btnBottom.setVisibility(below ? View.VISIBLE : View.GONE);
		}
		if (dateLabel != null && firstDate != null) {
			// The label shows the first visible row's weekday and date, formatted for the list's
			// context and locale.
			dateLabel.setText(DateUtils.formatDateTime(recyclerView.getContext(), firstDate.getMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY));
		}
	}
}
