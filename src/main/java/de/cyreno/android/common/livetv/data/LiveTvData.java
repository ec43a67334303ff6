/*
 * Assembles the live TV data once its dependencies are set: a Channels source fed by the EPG
 * loader, a permissions map refreshed by login state and purchase session, and two channel lists
 * built from these with the supported stream types. One list uses every channel, and the other
 * uses channels after the user's EPG settings are applied. init must run after the fields are
 * assigned; before that the getters throw NullPointerException.
 */
package de.cyreno.android.common.livetv.data;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import de.cyreno.android.api.CyrenoApi;
import de.cyreno.android.api.models.LiveTvPermission;
import de.cyreno.android.common.api.connector.CFApi;
import de.cyreno.android.common.epg.data.Channels;
import de.cyreno.android.common.epg.data.ChannelsLoader;
import de.cyreno.android.common.epg.settings.EpgSettings;
import de.cyreno.android.common.helper.live_data.CombiningLiveData;
import de.cyreno.android.common.iap.v3.flow.IapProductsSession;
import de.cyreno.android.common.user.ActingUser;

import java.util.Collection;
import java.util.Map;

public class LiveTvData {

    CFApi cfApi;
    EpgSettings epgSettings;
    ChannelsLoader channelsLoader;
    ActingUser actingUser;

    String[] livetv_supported_stream_types;

    private LiveTvPermissions permissions;
    private Channels channels;

    private LiveTvChannels liveTvChannels;
    private LiveTvChannels userLiveTvChannels;

    /**
     * The order matters because channels and permissions must exist before the LiveTvChannels
     * objects that read them are built.
     */
    protected void init() {
        CyrenoApi api = cfApi.methods();

        /* register channels */
        channels = new Channels(channelsLoader::getEpgChannels);

        /* permissions live data */
        permissions = new LiveTvPermissions(actingUser.getLoginState(), api,
                IapProductsSession.getInstance());

        /* Live TV channel list */
        liveTvChannels = new LiveTvChannels(channels, permissions.getData(), livetv_supported_stream_types);

        /* filtered Live TV channel list */
        CombiningLiveData data = new CombiningLiveData<>(
                channels, actingUser.getLoginState(),
                (cs, loggedIn) -> epgSettings.applyUserSettings(cs));

        // The user list reads the settings-filtered channels from the combined source rather than
        // channels directly, with the same permissions and stream types.
        userLiveTvChannels = new LiveTvChannels(data, permissions.getData(), livetv_supported_stream_types);
    }

    @NonNull
    public LiveData<Collection<LiveTvChannels.LiveTvChannel>> getData() {
        return liveTvChannels.getData();
    }

    @NonNull
    public LiveData<Collection<LiveTvChannels.LiveTvChannel>> getUserData() {
        return userLiveTvChannels.getData();
    }

    @NonNull
    public LiveData<Map<String, LiveTvPermission>> getPermissionData() {
        return permissions.getData();
    }

    /**
     * Reloads channels; both lists derive from this one source, so both see the update.
     */
    public void triggerChannelUpdate() {
        channels.update();
    }
}
