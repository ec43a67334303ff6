/*
 * Shows the subtitle, audio track and quality buttons of the live TV player and opens a selection
 * dialog for each. It shares the activity-scoped LiveTvPlayerViewModel with the other player
 * fragments. Button visibility follows the view model's available tracks and quality config, and
 * every choice is written back to the view model. When the current channel changes, that channel's
 * stored subtitle and audio preferences are loaded into the view model. A subtitle or audio choice
 * is also saved for the current channel.
 */
package de.cyreno.android.common.livetv.ui.livetv_player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProviders;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.QualitySetting;
import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.FragmentLiveStreamControlsBinding;
import de.cyreno.android.common.helper.NetworkUtil;
import de.cyreno.android.common.helper.StringUtil;
import de.cyreno.android.common.livetv.settings.AudioTrackSetting;
import de.cyreno.android.common.livetv.settings.StreamSettingsPreferences;
import de.cyreno.android.common.livetv.settings.StreamSettingsPreferences_;
import de.cyreno.android.common.livetv.settings.SubtitleTrackSetting;
import de.cyreno.android.common.livetv.ui.dialogs.StreamSettingsSelectionAdapter;
import de.cyreno.android.common.livetv.ui.dialogs.StreamSettingsSelectionDialog;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import java8.util.Comparators;
import java8.util.Objects;
import java8.util.function.Consumer;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * Player controls: subtitle, audio track and quality choice. Subtitle and audio choices are kept
 * per channel in the {@link StreamSettingsPreferences}; the quality choice holds for this player.
 */
public class LiveTvControlsFragment extends Fragment {

    private LiveTvPlayerViewModel viewModel;
    private StreamSettingsPreferences streamSettingsPreferences;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so this fragment and the player share one view model instance.
        viewModel = ViewModelProviders.of(requireActivity()).get(LiveTvPlayerViewModel.class);
        streamSettingsPreferences = StreamSettingsPreferences_.getInstance_(requireContext());
        // Observed from onCreate with the fragment as owner, so preferences load before the view
        // exists and again for every new channel.
        viewModel.getCurrentChannel().observe(this, this::loadChannelSettings);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final FragmentLiveStreamControlsBinding binding = FragmentLiveStreamControlsBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.setControlsVisible(viewModel.getPlayerUiVisible());
        // One subtitle track is enough because "none" is offered as well; the audio button needs
        // at least two tracks to offer a choice.
        binding.setSubtitlesVisible(Transformations.map(viewModel.getAvailableSubtitles(), tracks -> !tracks.isEmpty()));
        binding.setAudioTrackVisible(Transformations.map(viewModel.getAvailableAudioTracks(), tracks -> tracks.size() > 1));
        // The quality config is null until loaded, hence the null check.
        binding.setStreamingQualityVisible(Transformations.map(viewModel.getQualityConfig(), settings -> settings != null && !settings.isEmpty()));
        binding.setOnSubtitlesClickListener(this::openSubtitleSelection);
        binding.setOnAudioTrackClickListener(this::openAudioTrackSelection);
        binding.setOnStreamingQualityClickListener(this::openQualitySelection);
        return binding.getRoot();
    }

    private void loadChannelSettings(@Nullable Channel channel) {
        if (channel != null) {
            // getSetting returns the object it was given, so the casts hold. A channel with no
            // stored entry passes null, which clears any preference left from the previous
            // channel.
            viewModel.setPreferredSubtitle(((SubtitleTrackSetting) streamSettingsPreferences.getSetting(new SubtitleTrackSetting(channel.getId()))).getValue());
            viewModel.setPreferredAudioTrack(((AudioTrackSetting) streamSettingsPreferences.getSetting(new AudioTrackSetting(channel.getId()))).getValue());
        }
    }

    private void openSubtitleSelection() {
        // A null selection means subtitles are off, which marks the "none" item as selected.
        final String selected = viewModel.getSelectedSubtitle().getValue();
        final List<StreamSettingsSelectionAdapter.Item<String>> items = languageItems(viewModel.getAvailableSubtitles().getValue(), selected);
        // "None" goes first and carries the empty string as its value. Example: choosing it yields
        // "", which the listener turns into null, so the view model switches subtitles off and the
        // stored key is removed.
        items.add(0, new StreamSettingsSelectionAdapter.Item<>(getString(R.string.stream_subtitle_selection_none), "", selected == null, null));
        openDialog(getString(R.string.title_select_subtitle), items, language -> {
            final String subtitle = language.isEmpty() ? null : language;
            viewModel.setPreferredSubtitle(subtitle);
            final Channel channel = viewModel.getCurrentChannel().getValue();
            // Without a current channel, the choice applies to the player but is not saved.
            if (channel != null) {
                streamSettingsPreferences.setSetting(new SubtitleTrackSetting(channel.getId(), subtitle));
            }
        });
    }

    private void openAudioTrackSelection() {
        openDialog(getString(R.string.title_select_audio_track),
                languageItems(viewModel.getAvailableAudioTracks().getValue(), viewModel.getSelectedAudioTrack().getValue()), language -> {
            viewModel.setPreferredAudioTrack(language);
            final Channel channel = viewModel.getCurrentChannel().getValue();
            if (channel != null) {
                streamSettingsPreferences.setSetting(new AudioTrackSetting(channel.getId(), language));
            }
        });
    }

    /**
     * Lists the options for the current network (unmetered: wifi, else cellular); bitrates are
     * given in kbps and kept in the view model in bps.
     */
    private void openQualitySelection() {
        final Collection<QualitySetting> settings = viewModel.getQualityConfig().getValue();
        if (settings == null) {
            return;
        }
        // Only a definite FALSE counts as unmetered; TRUE or a null (unknown) result falls back to
        // the cellular options.
        final String networkType = Boolean.FALSE.equals(NetworkUtil.isNetworkTrafficLimited(requireContext()))
                ? QualitySetting.NetworkType.WIFI : QualitySetting.NetworkType.CELLULAR;
        // Held in bps, unlike the kbps values of the settings.
        final Integer preferred = viewModel.getPreferredMaxBitrate().getValue();
        // With no bitrate chosen yet, the setting flagged as default is marked; otherwise the one
        // whose kbps times 1000 equals the preference is marked. Example: a preference of 2000000
        // marks the 2000 kbps setting. A chosen value of 3000 kbps is stored as 3000000.
        openDialog(getString(R.string.title_select_streaming_quality), StreamSupport.stream(settings)
                .filter(setting -> networkType.equals(setting.getNetworkType()))
                .map(setting -> new StreamSettingsSelectionAdapter.Item<>(setting.getTitle(), setting.getBitrateMaxKbps(),
                        preferred == null ? setting.isDefault() : preferred == setting.getBitrateMaxKbps() * 1000, setting.getSubtitle()))
                .collect(Collectors.toList()), kbps -> viewModel.setBitrateLimit(kbps * 1000));
    }

    @NonNull
    private List<StreamSettingsSelectionAdapter.Item<String>> languageItems(@Nullable Set<String> languages, @Nullable String selected) {
        // A null set gives an empty list. Items are sorted by language code, not by the displayed
        // name, and an item is marked when its code equals the current selection.
        return StreamSupport.stream(languages == null ? Collections.<String>emptySet() : languages)
                .sorted(Comparators.naturalOrder())
                .map(language -> new StreamSettingsSelectionAdapter.Item<>(StringUtil.languageCodeToName(requireContext(), language),
                        language, Objects.equals(language, selected), null))
                .collect(Collectors.toList());
    }

    private <T> void openDialog(@NonNull String title, @NonNull List<StreamSettingsSelectionAdapter.Item<T>> items, @NonNull Consumer<T> listener) {
        final StreamSettingsSelectionDialog<T> dialog = new StreamSettingsSelectionDialog<>();
        dialog.setTitle(title);
        dialog.setData(items);
        dialog.setOnValueChosenListener(listener);
        // Shown in the child fragment manager under a fixed tag; the value of the chosen item goes
        // to the listener.
        dialog.show(getChildFragmentManager(), "stream_settings");
    }
}
