/*
 * Horizontal RecyclerView that lists channel icons through ChannelIconAdapter; each constructor
 * runs the same setup of layout manager, spacing and adapter.
 */
package de.cyreno.android.common.epg.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ui.util.item_decorators.MarginDecoration;

import java.util.Collection;

public class ChannelIconList extends RecyclerView {

	private ChannelIconAdapter adapter;

	public ChannelIconList(@NonNull Context context) {
		super(context);
		init();
	}

	public ChannelIconList(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ChannelIconList(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		Context context = getContext();

		// Padding does not clip the items, so they scroll through the padded area.
		setClipToPadding(false);
		setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

		// Item spacing is taken from the default_list_item_spacing dimension.
		MarginDecoration spacing = new MarginDecoration(context, R.dimen.default_list_item_spacing, 0);
		spacing.setCollapseMargin(true);
		addItemDecoration(spacing);

		adapter = new ChannelIconAdapter();
		setAdapter(adapter);
	}

	public void setChannels(Collection<Channel> channels) {
		// A null collection empties the list; any other collection replaces its whole content.
		if (channels == null) {
			adapter.clear();
		} else {
			adapter.setData(channels);
		}
	}

}
