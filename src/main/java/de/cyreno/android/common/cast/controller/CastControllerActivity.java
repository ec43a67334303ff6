/*
 * Controls a running cast session. It shows the device, channel and broadcast, lists live TV
 * channels to switch to, offers audio and subtitle track pickers, and can stop the session.
 * initViewModels must run before initBinding, because the binding reads both view models;
 * CastControllerActivity_ calls them in that order. Each track choice is saved per channel in
 * stream settings and sent to the receiver as a cast message. The screen closes itself once the
 * session data turns null.
 */
package de.cyreno.android.common.cast.controller;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.R;
import de.cyreno.android.common.cast.CastSessionManager;
import de.cyreno.android.common.cast.messages.CastTrack;
import de.cyreno.android.common.cast.messages.TrackSelectMessage;
import de.cyreno.android.common.databinding.CastControllerBinding;
import de.cyreno.android.common.helper.StringUtil;
import de.cyreno.android.common.iap.ui.info.IAPInfoSheetActivity_;
import de.cyreno.android.common.livetv.data.LiveTvChannels.LiveTvChannel;
import de.cyreno.android.common.livetv.settings.AudioTrackSetting;
import de.cyreno.android.common.livetv.settings.StreamSettingsPreferences;
import de.cyreno.android.common.livetv.settings.SubtitleTrackSetting;
import de.cyreno.android.common.livetv.ui.dialogs.StreamSettingsSelectionAdapter;
import de.cyreno.android.common.livetv.ui.dialogs.StreamSettingsSelectionDialog;
import de.cyreno.android.common.livetv.ui.overview.LiveTvOverviewViewModel;
import de.cyreno.android.common.ui.activities.ToolbarActivity;
import de.cyreno.android.common.ui.util.DimensionConverter;
import de.cyreno.android.common.ui.util.item_decorators.SpacingDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import java8.util.Comparators;
import java8.util.Optional;
import java8.util.function.Consumer;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class CastControllerActivity extends ToolbarActivity
{

	private CurrentCastSessionViewModel currentCastSessionViewModel;
	private LiveTvOverviewViewModel     liveTvViewModel;
	private CastControllerBinding       binding;
	private CastControllerAdapter       adapter;

	/**
	 * castSessionManager and streamSettingsPreferences are package-visible so
	 * CastControllerActivity_ can assign them before onCreate; they stay null until then.
	 */
	CastSessionManager castSessionManager;

	StreamSettingsPreferences streamSettingsPreferences;


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set title
		setTitle(R.string.cast_controller_title);
	}


	@Override
	protected View getContentView(ViewGroup root)
	{
		// The layout is inflated with attachToRoot false, and only its root view is handed back to
		// the caller to place.
		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.cast_controller, root, false);
		return binding.getRoot();
	}


	protected void initViewModels()
	{
		currentCastSessionViewModel = ViewModelProviders.of(this).get(CurrentCastSessionViewModel.class);
		liveTvViewModel = ViewModelProviders.of(this).get(LiveTvOverviewViewModel.class);
	}


	protected void initBinding()
	{
		CastControllerActivity activity = this;
		// Without a lifecycle owner, the LiveData values passed to the binding below would not
		// update the layout.
		binding.setLifecycleOwner(this);
		binding.setBroadcast(currentCastSessionViewModel.getBroadcast());
		binding.setChannel(currentCastSessionViewModel.getChannel());
		binding.setCastDeviceName(currentCastSessionViewModel.getDeviceName());
		// endCurrentSession(true) also stops playback on the receiver, not just the local session;
		// finish then closes the controller.
		binding.setOnStopClickListener(() -> {
			CastContext.getSharedInstance(this).getSessionManager().endCurrentSession(true);
			finish();
		});
		// The audio picker needs more than one track because a single track leaves nothing to
		// choose. Subtitles need only one, because the picker adds a 'none' entry. Example: 1
		// audio and 1 subtitle track gives hasAudioTracks false and hasSubtitleTracks true.
		binding.setHasAudioTracks(Transformations.map(currentCastSessionViewModel.getAudioTracks(),
		                                              tracks -> tracks != null && tracks.size() > 1));
		binding.setHasSubtitleTracks(Transformations.map(currentCastSessionViewModel.getSubtitleTracks(),
		                                              tracks -> tracks != null && !tracks.isEmpty()));
		binding.setOnAudioTrackClickListener(activity::openAudioTrackSelection);
		binding.setOnSubtitleTrackClickListener(activity::openSubtitleTrackSelection);
		adapter = new CastControllerAdapter();
		binding.list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		binding.list.addItemDecoration(new SpacingDecoration(LinearLayoutManager.VERTICAL, DimensionConverter.dpToPx(2)));
		binding.list.setAdapter(adapter);
		adapter.setOnChannelSelectedListener(activity::onChannelSelected);
		// Populate data
		binding.loadingUi.setLoading(true);
		liveTvViewModel.getData().observe(this, activity::onDataLoaded);
		// Session changes update the toolbar subtitle or close the screen when the session ends.
		castSessionManager.getSessionData().observe(this, activity::onCastSessionChanged);
	}


	private void onDataLoaded(Collection<LiveTvChannel> data)
	{
		// The adapter gets the LiveData objects, not their current values, so every row keeps
		// following the casting channel and device name. Broadcasts are looked up per channel
		// through the getter.
		adapter.setData(data, liveTvViewModel::getCurrentBroadcast, currentCastSessionViewModel.getChannel(), currentCastSessionViewModel.getDeviceName(), this);
		binding.loadingUi.setLoading(false);
	}


	private void onChannelSelected(LiveTvChannel channel)
	{
		// A channel in the "purchasable" state opens the purchase sheet with its first required
		// plan id, which must exist or the index throws, and passes the channel as redirect
		// target. Any other state plays the channel on the cast device.
		if (channel.getPermission().getState().equals("purchasable"))
		{
			IAPInfoSheetActivity_.intent(this)
			                     .iapType(channel.getPermission().getRequiredPlanIds()[0])
			                     .redirectChannel(channel.getChannel())
			                     .start();
		}
		else
		{
			castSessionManager.playChannel(channel.getChannel());
		}
	}


	private void onCastSessionChanged(@Nullable CastSession castSession)
	{
		if (castSession == null)
		{
			finish();
		}
		else
		{
			// Example: a device named "Living Room" gives cast_connected_to_device formatted with
			// that name. A missing device or an empty name falls back to
			// cast_connected_to_unknown.
			String subtitle = Optional.ofNullable(castSession.getCastDevice())
			                          .map(CastDevice::getFriendlyName).filter(name -> !TextUtils.isEmpty(name))
			                          .map(name -> getString(R.string.cast_connected_to_device, name))
			                          .orElseGet(() -> getString(R.string.cast_connected_to_unknown));
			toolbar.setSubtitle(subtitle);
		}
	}


	private void openSubtitleTrackSelection()
	{
		// Before the first state message the value is still null, and no dialog opens.
		Collection<CastTrack> tracks = currentCastSessionViewModel.getSubtitleTracks().getValue();
		if (tracks == null)
		{
			return;
		}

		// Tracks without a language are dropped. The rest are labelled by language name and sorted
		// by language code.
		List<StreamSettingsSelectionAdapter.Item<String>> items = StreamSupport.stream(tracks)
		                                .filter(track -> !TextUtils.isEmpty(track.getLanguage()))
		                                .map(track -> new TrackSelectionItem(this, track))
		                                .sorted(Comparators.comparing(StreamSettingsSelectionAdapter.Item::getValue))
		                                .collect(ArrayList::new, List::add, List::addAll);

		// selected is true when any track is active. The 'none' entry added at the front is
		// checked only when no track is. Example: en inactive and de active give selected true, so
		// 'none' stays unchecked.
		boolean selected = StreamSupport.stream(items)
		                                .filter(StreamSettingsSelectionAdapter.Item::isChecked)
		                                .findFirst()
		                                .map(StreamSettingsSelectionAdapter.Item::isChecked)
		                                .orElse(false);
		// add the 'none' option
		items.add(0, new StreamSettingsSelectionAdapter.Item<>(
				getString(R.string.stream_subtitle_selection_none), "", !selected, null));

		CastControllerActivity activity = this;
		openTrackSelectionDialog(getString(R.string.title_select_subtitle), items, activity::onSubtitleTrackSelected);
	}


	private void openAudioTrackSelection()
	{
		// As with subtitles, a null value means no state yet and nothing opens.
		Collection<CastTrack> tracks = currentCastSessionViewModel.getAudioTracks().getValue();
		if (tracks == null)
		{
			return;
		}
		CastControllerActivity activity = this;
		// Audio uses the same filter and sort but has no 'none' entry, so a track must always be
		// chosen.
		openTrackSelectionDialog(getString(R.string.title_select_audio_track), StreamSupport.stream(tracks)
		            .filter(track -> !TextUtils.isEmpty(track.getLanguage()))
		            .map(track -> new TrackSelectionItem(this, track))
		            .sorted(Comparators.comparing(StreamSettingsSelectionAdapter.Item::getValue))
		            .collect(Collectors.toList()), activity::onAudioTrackSelected);
	}


	/**
	 * The listener receives the chosen item's value, which is a language code, or "" for the
	 * subtitle 'none' entry.
	 */
	private void openTrackSelectionDialog(@NonNull String title, @NonNull List<StreamSettingsSelectionAdapter.Item<String>> items, @NonNull Consumer<String> listener)
	{
		StreamSettingsSelectionDialog<String> dialog = new StreamSettingsSelectionDialog<>();
		dialog.setTitle(title);
		dialog.setData(items);
		dialog.setOnValueChosenListener(listener);
		dialog.show(getSupportFragmentManager(), "track_selection");
	}


	private void onSubtitleTrackSelected(String trackId)
	{
		// "text" and "audio" match the track type strings the view model filters on.
		onTrackSelected("text", trackId);
	}


	private void onAudioTrackSelected(String trackId)
	{
		onTrackSelected("audio", trackId);
	}


	private void onTrackSelected(@NonNull String type, @NonNull String trackId)
	{
		// The choice is saved only when the cast channel is known. An empty subtitle id is stored
		// as null, meaning no subtitles. The switch has no default, so any other type saves
		// nothing.
		Optional.ofNullable(currentCastSessionViewModel.getChannel().getValue())
		        .map(Channel::getId)
		        // Only if channel is known
		        .ifPresent(channelId -> { switch(type)
				        {
					        case "text":
						        streamSettingsPreferences.setSetting(new SubtitleTrackSetting(channelId, TextUtils.isEmpty(trackId) ? null : trackId));
						        break;
					        case "audio":
						        streamSettingsPreferences.setSetting(new AudioTrackSetting(channelId, trackId));
				        }
		        });
		// Send track selection cast message
		TrackSelectMessage message = new TrackSelectMessage(type, TextUtils.isEmpty(trackId) ? "" : trackId);
		// The message is sent even when no channel is known, so the receiver switches tracks
		// either way. An empty id goes out as "".
		castSessionManager.sendMessage(message);
	}


	/**
	 * Dialog item showing the track's language name, using the language code as value and checked
	 * when the receiver reports the track active.
	 */
	private static class TrackSelectionItem extends StreamSettingsSelectionAdapter.Item<String>
	{

		TrackSelectionItem(@NonNull Context context, @NonNull CastTrack track)
		{
			super(StringUtil.languageCodeToName(context, track.getLanguage()),
			      track.getLanguage(), track.isActive(), null);
		}
	}

}
