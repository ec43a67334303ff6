/*
 * Derives the cast screen's observable state from the session manager: the device name from the
 * session, and the channel from the channel id in the receiver state. The current broadcast
 * follows from that channel, and the audio and subtitle tracks from the state's track list. All
 * chains are built once in the constructor and last as long as the view model.
 */
package de.cyreno.android.common.cast.controller;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastSession;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.cast.CastSessionManager;
import de.cyreno.android.common.cast.CastSessionManager_;
import de.cyreno.android.common.cast.messages.CastTrack;
import de.cyreno.android.common.epg.data.BroadcastsLoader;
import de.cyreno.android.common.epg.data.BroadcastsLoader_;
import de.cyreno.android.common.epg.data.Channels;
import de.cyreno.android.common.epg.data.ChannelsLoader;
import de.cyreno.android.common.epg.data.ChannelsLoader_;
import de.cyreno.android.common.epg.data.CurrentChannelBroadcast;
import de.cyreno.android.common.helper.live_data.LiveDataUtil;

import java.util.Collection;

import java8.util.J8Arrays;
import java8.util.Optional;
import java8.util.stream.Collectors;

public class CurrentCastSessionViewModel extends AndroidViewModel
{

	@NonNull
	private final LiveData<String>                  deviceData;
	@NonNull
	private final LiveData<Channel>                 channelData;
	@NonNull
	private final LiveData<Broadcast>               broadcastData;
	@NonNull
	private final LiveData<Collection<CastTrack>>   audioTracks;
	@NonNull
	private final LiveData<Collection<CastTrack>>   subtitleTracks;


	public CurrentCastSessionViewModel(@NonNull Application application)
	{
		super(application);

		CastSessionManager deviceManager = CastSessionManager_.getInstance_(application);

		// A null session or device gives "", so observers get a string whenever the session data
		// emits.
		deviceData = Transformations.map(deviceManager.getSessionData(), session ->
				Optional.ofNullable(session).map(CastSession::getCastDevice).map(CastDevice::getFriendlyName).orElse(""));

		ChannelsLoader channelsLoader = ChannelsLoader_.getInstance_(application);
		Channels channels = new Channels(channelsLoader::getEpgChannels);
		// The channel id is taken from the state data. A null state or id makes switchMap return
		// null, which detaches the source, so channelData keeps its last channel.
		channelData = Transformations.switchMap(LiveDataUtil.mapEquals(deviceManager.getStateData(), data ->
				data == null ? null : data.getChannelId()), id -> id == null ? null : channels.getChannel(id));

		BroadcastsLoader broadcastsLoader = BroadcastsLoader_.getInstance_(application);
		// The broadcast follows the channel in the same way. With no channel there is no source,
		// and the last broadcast stays.
		broadcastData = Transformations.switchMap(channelData, channel ->
				channel == null ? null : new CurrentChannelBroadcast(channel, broadcastsLoader::getBroadcasts));

		// A null state gives an empty list, not null. Example: tracks audio en, audio de and text
		// en yield two audio tracks here and one subtitle track below.
		audioTracks = Transformations.map(deviceManager.getStateData(), (stateMessage) -> Optional.ofNullable(stateMessage).stream()
		                             .flatMap(s -> J8Arrays.stream(s.getTracks()))
		                             .filter(t -> "audio".equals(t.getType()))
		                             .collect(Collectors.toList()));
		// Same extraction as audio but keeps only "text" tracks. These count as subtitles, and the
		// activity sends "text" back when one is selected.
		subtitleTracks = Transformations.map(deviceManager.getStateData(), (stateMessage) ->
				Optional.ofNullable(stateMessage).stream()
		                             .flatMap(s -> J8Arrays.stream(s.getTracks()))
		                             .filter(t -> "text".equals(t.getType()))
		                             .collect(Collectors.toList()));
	}


	public @NonNull LiveData<Broadcast> getBroadcast()
	{
		return broadcastData;
	}


	public @NonNull LiveData<Channel> getChannel()
	{
		return channelData;
	}


	public @NonNull LiveData<String> getDeviceName()
	{
		return deviceData;
	}


	@NonNull
	public LiveData<Collection<CastTrack>> getAudioTracks()
	{
		return audioTracks;
	}


	@NonNull
	public LiveData<Collection<CastTrack>> getSubtitleTracks()
	{
		return subtitleTracks;
	}

}
