/*
 * RecyclerView adapter that shows channel icons in channel-number order. It keeps them in a
 * SortedList whose callback passes insertions, removals and changes on to this adapter.
 */
package de.cyreno.android.common.epg.ui.views;

import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.ListItemChannelIconBinding;
import de.cyreno.android.common.ui.util.view_holder.BoundItemAdapter;

import java.util.Collection;

class ChannelIconAdapter extends BoundItemAdapter<ListItemChannelIconBinding> {

	private final SortedList<Channel> data;

	ChannelIconAdapter() {
		data = new SortedList<>(Channel.class, new SortedListAdapterCallback<Channel>(this) {
			@Override
			public int compare(Channel c1, Channel c2) {
				return Channel.COMPARE_CHANNEL_NUMBER.compare(c1, c2);
			}

			@Override
			public boolean areContentsTheSame(Channel c1, Channel c2) {
				// Only the light colored image decides whether a row is rebound; changes to other
				// fields go unnoticed.
				return c1.getImageColoredLight().equals(c2.getImageColoredLight());
			}

			@Override
			public boolean areItemsTheSame(Channel c1, Channel c2) {
				return c1.equals(c2);
			}
		});
	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.list_item_channel_icon;
	}

	@Override
	protected void onBindVariables(ListItemChannelIconBinding dataBinding, int position) {
		dataBinding.setChannel(data.get(position));
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	void setData(Collection<Channel> channels) {
		// Batching merges the clear and the re-adds into one set of adapter notifications.
		data.beginBatchedUpdates();
		data.clear();
		data.addAll(channels);
		data.endBatchedUpdates();
	}

	/**
	 * Unbatched, so each removed channel is notified on its own.
	 */
	void clear() {
		data.clear();
	}
}
