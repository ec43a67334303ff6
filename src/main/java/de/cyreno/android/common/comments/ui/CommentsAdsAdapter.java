package de.cyreno.android.common.comments.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.api.models.Comment;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.ui.AdsAdapter;
import de.cyreno.android.common.ads.mobile.ui.AdsAdapterItemViewHolder;
import de.cyreno.android.common.ui.recycler_view.SortedItem;
import de.cyreno.android.common.ui.recycler_view.SortedRecyclerViewAdapter;
import de.cyreno.android.common.ui.recycler_view.ViewHolderFactory;

import java.util.Comparator;

import java8.util.Comparators;
import java8.util.IntSummaryStatistics;
import java8.util.stream.IntStreams;

/**
 * Sorted adapter that mixes comment rows with ad rows in newest-first order. Each ad copies a
 * comment and sorts right after it. requestAdSlots places ads every interval positions, first
 * filling the gap before the earliest existing ad and then extending past the last one.
 * removeAdSlots drops all ads and increments a counter that ad view holders read.
 */
public class CommentsAdsAdapter extends SortedRecyclerViewAdapter<CommentsAdsAdapter.CommentItem> implements AdsAdapter {

	/**
	 * Newest first; comments with the same creation time are ordered by id.
	 */
	private static final Comparator<Comment> itemComparator = Comparators.thenComparing(
			Comparators.reversed(Comparators.comparing(Comment::getCreatedAt)),
			Comparators.comparing(Comment::getId)
	);

	@Nullable
	private Callback adsCallback = null;
	/**
	 * Counts removeAdSlots calls; each AdItem view holder gets a supplier that reads its current
	 * value.
	 */
	private int adsRemovalCounter = 0;

	@Override
	public void requestAdSlots(int interval) {
		if (this.getItemCount() == 0)
			return;

		// Fill ad slots before the first existing ad
		IntSummaryStatistics adStats = IntStreams.range(0, getItemCount())
				.filter(i -> getItem(i) instanceof AdItem)
				.summaryStatistics();
		if (adStats.getCount() > 0) {
			// Walks backwards in interval steps from the first ad; e.g. a first ad at 7 with
			// interval 3 adds ads copying the comments at 4 and 1.
			for (int i = adStats.getMin() - interval; i >= 0; i -= interval) {
				AdItem adItem = new AdItem(getItem(i).getComment());
				addItem(adItem);
			}
		}

		// Add new ad slots
		for (int i = adStats.getCount() == 0
				? interval
				: adStats.getMax() + interval;
			 i < getItemCount();
			 i += interval) {
			// Without existing ads this starts at position interval; otherwise it starts one
			// interval past the last ad. getItemCount is read again on each step, so ads added by
			// this loop count toward the bound.
			AdItem adItem = new AdItem(getItem(i).getComment());
			addItem(adItem);
		}
	}

	@Override
	public void removeAdSlots() {
		removeItems(AdItem.class);
		adsRemovalCounter++;
	}

	@Override
	public void setAdsCallback(@Nullable Callback adsCallback) {
		this.adsCallback = adsCallback;
	}

	@NonNull
	@Override
	protected Class<CommentItem> getItemBaseClass() {
		return CommentItem.class;
	}

	private class AdItem extends CommentItem {
		protected AdItem(@NonNull Comment comment) {
			super(comment);
		}

		@Override
		public int getViewType() {
			return R.id.view_type_default_mobile_ad;
		}

		@Override
		public int compareTo(@NonNull SortedItem other) {
			int compareResult = super.compareTo(other);
			// Returning 1 on a tie means an ad never compares equal to its own comment and sorts
			// after it instead.
			if (compareResult == 0)
				return 1;
			else
				return compareResult;
		}

		@Override
		public ViewHolderFactory getViewHolderFactory() {
			// The supplier reads the counter on each call, so the holder sees removals made after
			// it was created.
			return parent -> new AdsAdapterItemViewHolder(parent, adsCallback, () -> adsRemovalCounter);
		}
	}

	public abstract static class CommentItem<F extends ViewHolderFactory> implements SortedItem<F> {
		@NonNull
		private final Comment comment;

		protected CommentItem(@NonNull Comment comment) {
			this.comment = comment;
		}

		@Override
		public boolean compareContents(@NonNull SortedItem item) {
			// A row counts as unchanged while its comment's update time is equal.
			return item instanceof CommentItem
					&& this.comment.getUpdatedAt().equals(((CommentItem)item).comment.getUpdatedAt());
		}

		@Override
		public long getItemId() {
			return this.comment.getId().hashCode();
		}

		@Override
		public int compareTo(@NonNull SortedItem other) {
			// Any item that is not a CommentItem is ordered before this one.
			return (other instanceof CommentItem)
					? itemComparator.compare(this.comment, ((CommentItem) other).comment)
					: 1;
		}

		@NonNull
		public Comment getComment() {
			return comment;
		}
	}
}
