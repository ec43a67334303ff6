/*
 * RecyclerView adapter listing live TV channels on the cast controller. Each row binds its
 * channel, a broadcast LiveData fetched for that channel, and the shared LiveData for the casting
 * channel and device name, all observed through the supplied lifecycle owner. onBindVariables
 * depends on the fields setData assigns. Until setData runs, the item count is 0, so no row binds.
 */
package de.cyreno.android.common.cast.controller;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.CastControllerItemBinding;
import de.cyreno.android.common.livetv.data.LiveTvChannels.LiveTvChannel;
import de.cyreno.android.common.ui.util.view_holder.BoundItemAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import java8.util.function.Consumer;
import java8.util.function.Function;

public class CastControllerAdapter extends BoundItemAdapter<CastControllerItemBinding>
{

	/**
	 * Rows read from this private list, so later changes to the caller's collection have no effect
	 * until setData runs again.
	 */
	private final List<LiveTvChannel> data = new ArrayList<>();

	private LiveData<String>               castDeviceName;
	private LiveData<Channel>              castingChannel;
	private Function<Channel, LiveData<Broadcast>> currentBroadcastGetter;
	private LifecycleOwner                 lifecycleOwner;

	@Nullable
	private Consumer<LiveTvChannel> onChannelSelectedListener;


	@MainThread
	public void setData(@NonNull Collection<LiveTvChannel> data, @NonNull Function<Channel, LiveData<Broadcast>> currentBroadcastGetter, @NonNull LiveData<Channel> castingChannel, @NonNull LiveData<String> castDeviceName, @NonNull LifecycleOwner lifecycleOwner)
	{
		this.currentBroadcastGetter = currentBroadcastGetter;
		this.castingChannel = castingChannel;
		this.castDeviceName = castDeviceName;
		this.lifecycleOwner = lifecycleOwner;
		// Clearing before adding replaces the list rather than appending. Example: setData with 3
		// channels, then with 2, leaves 2 rows.
		this.data.clear();
		this.data.addAll(data);
		notifyDataSetChanged();

	}


	@Override
	protected int getLayoutResourceId()
	{
		return R.layout.cast_controller_item;
	}


	@Override
	protected void onBindVariables(CastControllerItemBinding binding, int position)
	{
		LiveTvChannel channel = data.get(position);
		binding.setLifecycleOwner(lifecycleOwner);
		binding.setChannel(channel);
		// The getter runs on every bind, so a recycled row gets the LiveData for its new channel.
		binding.setBroadcast(currentBroadcastGetter.apply(channel.getChannel()));
		binding.setCastingChannel(castingChannel);
		binding.setCastDeviceName(castDeviceName);
		// The listener field is read at click time, so a listener set after binding still applies.
		// While it is null, clicks are ignored.
		binding.setOnChannelSelectedListener(selectedChannel -> {
			if (onChannelSelectedListener != null)
				onChannelSelectedListener.accept(selectedChannel);
		});
	}


	@Override
	public int getItemCount()
	{
		return data.size();
	}


	public void setOnChannelSelectedListener(@Nullable Consumer<LiveTvChannel> onChannelSelectedListener)
	{
		this.onChannelSelectedListener = onChannelSelectedListener;
	}

}
