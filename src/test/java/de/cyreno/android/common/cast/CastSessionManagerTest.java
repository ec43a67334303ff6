/*
 * Covers casting in two ways. A booted app opens the screens that carry a cast button while no
 * cast session exists. A CastSessionManager subclass captures the play request that playChannel
 * builds. In the second test the manager is built directly, so the fields playChannel reads are
 * set by hand from the generated singletons before the call. The overridden sendMessage serializes
 * each message into a list instead of sending it.
 */
package de.cyreno.android.common.cast;

import android.app.Application;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.cyreno.android.api.json.ConfiguredObjectMapper;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.R;
import de.cyreno.android.common.cast.button.CastButton;
import de.cyreno.android.common.app.UUIDManager_;
import de.cyreno.android.common.livetv.settings.AudioTrackSetting;
import de.cyreno.android.common.livetv.settings.StreamSettingsPreferences_;
import de.cyreno.android.common.livetv.ui.livetv_player.LiveTvPlayerActivity_;
import de.cyreno.android.common.user.ActingUser_;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class CastSessionManagerTest {

    @Test
    public void theScreensWithACastButtonOpenWithoutACastDevice() {
        Device device = Device.boot();
        device.settle(2000);
        // Device.open takes the activity class name, string extras and a third argument that is
        // null here.
        device.open("de.cyreno.android.common.livetv.ui.livetv_player.LiveTvPlayerActivity_", Collections.singletonMap("selectedChannelId", "1"), null);
        assertTrue(device.current().findViewById(R.id.btn_cast) instanceof CastButton);
        assertFalse(CastSessionManager_.getInstance_(device.app()).isConnected());
        // The controller finishes when there is no session, so the player that was in front before
        // is current again.
        device.open("de.cyreno.android.common.cast.controller.CastControllerActivity_", Collections.<String, String>emptyMap(), null);
        assertTrue("without a session the controller closes", device.current() instanceof LiveTvPlayerActivity_);
        // The class is compared by its simple name, as a string.
        device.open("de.cyreno.android.common.soccer.schedule.SoccerLiveTvScheduleActivity_", Collections.<String, String>emptyMap(), null);
        assertEquals("SoccerLiveTvScheduleActivity_", device.current().getClass().getSimpleName());
    }

    @Test
    public void playChannelSendsTheChannelWithTheDeviceAndTheStoredTrackChoiceToTheReceiver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> sent = new ArrayList<>();
        CastSessionManager manager = new CastSessionManager() {
            @Override
            public void sendMessage(SenderMessage message) {
                try {
                    sent.add(message.serialize());
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        };
        // All three fields must be set before playChannel, which builds the request from the user,
        // the device UUID and the stored stream setting.
        manager.actingUser = ActingUser_.getInstance_(app);
        manager.uuidManager = UUIDManager_.getInstance_(app);
        manager.streamSettingsPreferences = StreamSettingsPreferences_.getInstance_(app);
        // Stores track "en" for channel "3", the same id as the channel parsed next, so the
        // request must carry "en" as its preferred track.
        manager.streamSettingsPreferences.setSetting(new AudioTrackSetting("3", "en"));
        // The assertions show the second argument arriving as didPlayAd and "s1" as resumeSession.
        manager.playChannel(ConfiguredObjectMapper.getInstance().readValue("{\"id\":\"3\"}", Channel.class), true, "s1");
        assertTrue(sent.get(0), sent.get(0).startsWith("messages.in.play_request:{"));
        // The serialized form is a type name, a colon, then JSON; everything after the first colon
        // is parsed as the message.
        JsonNode message = ConfiguredObjectMapper.getInstance().readTree(sent.get(0).substring(sent.get(0).indexOf(':') + 1));
        assertEquals("3", message.get("channelId").asText());
        // sessionKey is expected empty in this state.
        assertEquals("", message.get("sessionKey").asText());
        assertEquals(manager.uuidManager.getUUID(), message.get("deviceUuid").asText());
        assertEquals("en", message.get("preferredAudioTrack").asText());
        assertTrue(message.get("didPlayAd").asBoolean());
        assertEquals("s1", message.get("resumeSession").asText());
    }
}
