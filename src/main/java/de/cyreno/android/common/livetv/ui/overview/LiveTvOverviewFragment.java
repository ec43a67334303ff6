/*
 * Lays out live TV channels in a grid fed by LiveTvOverviewViewModel. The same adapter also takes
 * ad slots from AMLAdsManager and plan cards from IapAdManager. Every data update replaces the
 * adapter's channels and asks both managers for their cards again. The four injected fields must
 * be set before onViewCreated, which uses them without checks.
 */
package de.cyreno.android.common.livetv.ui.overview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.ui.AMLAdsManager;
import de.cyreno.android.common.databinding.FragmentLivestreamChannelsBinding;
import de.cyreno.android.common.epg.ui.detail.EpgDetailActivity_;
import de.cyreno.android.common.iap.ui.ads.IapAdManager;
import de.cyreno.android.common.livetv.LiveStreamUtils;
import de.cyreno.android.common.ui.activities.ToolbarTitleSetter;

/**
 * The live TV channel grid: channel cards with ad slots and a plan upsell card. A card opens the
 * player (through the permission check), its broadcast the EPG detail, its pin button a home
 * screen shortcut.
 */
public class LiveTvOverviewFragment extends Fragment implements ToolbarTitleSetter {

    /**
     * Must be set before onViewCreated, which wires it into the list, the listeners and both ad
     * managers.
     */
    LiveStreamChannelsOverviewAdapter adapter;
    AMLAdsManager adsManager;
    IapAdManager iapAdManager;
    LiveStreamUtils liveStreamUtils;

    private LiveTvOverviewViewModel viewModel;
    private FragmentLivestreamChannelsBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the data survives configuration changes of the fragment.
        viewModel = ViewModelProviders.of(this).get(LiveTvOverviewViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLivestreamChannelsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The column count comes from resources, so it can differ by screen configuration.
        binding.list.setLayoutManager(new GridLayoutManager(view.getContext(), getResources().getInteger(R.integer.cardColumnCount)));
        binding.list.setAdapter(adapter);
        adapter.setOnChannelClickListener(this::playChannel);
        adapter.setOnShortcutClickListener(this::pinShortcut);
        adapter.setOnBroadcastClickListener((channel, broadcast) -> {
            // A card can have no broadcast; clicking it then does nothing.
            if (broadcast != null) {
                EpgDetailActivity_.intent(view.getContext()).broadcast(broadcast).channel(channel).start();
            }
        });

        adsManager.setAdsAdapter(adapter);
        // Bound to the view's lifecycle, which ends in onDestroyView, rather than to the
        // fragment's.
        adsManager.bindLifecycle(getViewLifecycleOwner().getLifecycle());
        iapAdManager.setLifecycleOwner(getViewLifecycleOwner());

        // The loading state stays on until the first list arrives.
        binding.loadingUi.setLoading(true);
        viewModel.getData().observe(getViewLifecycleOwner(), channels -> {
            binding.loadingUi.setLoading(false);
            // setData drops the ad and plan cards, so both are requested again
            adapter.setData(channels, viewModel::getCurrentBroadcast, getViewLifecycleOwner());
            iapAdManager.setCallback(adapter);
            adsManager.needsAds();
        });
    }

    private void playChannel(@NonNull Channel channel) {
        final Context context = requireContext();
        // The activity starts only once the returned intent arrives.
        liveStreamUtils.requestPlayerIntent(context, channel).thenAccept(context::startActivity);
    }

    /**
     * The shortcut opens the app's live stream deep link for the channel.
     */
    private void pinShortcut(@NonNull Channel channel) {
        final Context context = requireContext();
        // The URI is the deep link scheme plus "://" plus the live stream target, both from
        // resources. setPackage keeps the intent within this app, and the extra uses the same
        // "selectedChannelId" key that the player activity reads.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.deeplink_scheme) + "://" + getString(R.string.deeplink_target_live_stream)))
                .setPackage(context.getPackageName())
                .putExtra("selectedChannelId", channel.getId());
        // The id is "livetv_" plus the channel id, so pinning the same channel twice reuses one
        // id; no callback is requested.
        ShortcutManagerCompat.requestPinShortcut(context, new ShortcutInfoCompat.Builder(context, "livetv_" + channel.getId())
                .setShortLabel(channel.getName())
                .setIcon(IconCompat.createWithResource(context, R.drawable.icon_livetv_shortcut))
                .setIntent(intent)
                .build(), null);
    }

    @Override
    public String getToolbarTitle(Context context) {
        return context.getString(R.string.lbl_live_stream);
    }
}
