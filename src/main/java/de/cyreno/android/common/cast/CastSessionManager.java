/*
 * Tracks the current Cast session as LiveData and exchanges messages with the receiver over one
 * custom namespace. init must run once, after the injected fields are set and before any other
 * call. It picks a delegate by API level, seeds the session value and registers this object as the
 * session listener. Messages sent while a session is starting are queued, then flushed in order
 * once it starts or resumes, followed by a config message. Incoming "messages.out.state" messages
 * feed the state LiveData.
 */
package de.cyreno.android.common.cast;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.cast.framework.CastSession;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.R;
import de.cyreno.android.common.app.UUIDManager;
import de.cyreno.android.common.cast.messages.CastConfigMessage;
import de.cyreno.android.common.cast.messages.JsonMessageReceiver;
import de.cyreno.android.common.cast.messages.LogMessage;
import de.cyreno.android.common.cast.messages.PlayRequestMessage;
import de.cyreno.android.common.cast.messages.StateMessage;
import de.cyreno.android.common.livetv.settings.AudioTrackSetting;
import de.cyreno.android.common.livetv.settings.StreamSettingsPreferences;
import de.cyreno.android.common.livetv.settings.SubtitleTrackSetting;
import de.cyreno.android.common.user.ActingUser;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;

import java8.util.Optional;

public class CastSessionManager extends DefaultSessionManagerListener {

    private static final String TAG              = "CastSessionManager";
    private static final String CHROMECAST_NAMESPACE = "urn:x-cast:de.tv.cast.live";

    /**
     * Holds the current session or null. It is updated with postValue, so getValue may still show
     * the previous session until the main thread delivers the update.
     */
    private MutableLiveData<CastSession> data;
    private MutableLiveData<StateMessage> stateData;
    private CastMessageSender messageSender;
    private CastMessageReceiver messageReceiver;
    /**
     * True from onSessionStarting until the start succeeds, fails or ends. While it is true,
     * sendMessage queues messages instead of sending them.
     */
    private boolean sessionStarting;
    private Queue<SenderMessage> pendingMessages;
    /**
     * Timestamp of the newest accepted state message. It is reset only in init, so it carries over
     * across sessions.
     */
    private long lastStateMessageStamp;

    ActingUser actingUser;
    UUIDManager uuidManager;
    StreamSettingsPreferences streamSettingsPreferences;
    protected Context appContext;

    protected void init() {
        final SessionManagerDelegate delegate;
        // Below API 21 the delegate reports no session and ignores the listener, so the session
        // value stays null and sendMessage drops everything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            delegate = new SessionManagerDelegateImpl(appContext);
        } else {
            delegate = new SessionManagerDelegateDummy();
        }

        data = new MutableLiveData<>();
        // setValue makes an existing session visible at once, and LiveData requires it to be
        // called on the main thread, so init must run there.
        data.setValue(delegate.getCurrentCastSession());
        stateData = new MutableLiveData<>();
        messageSender = new CastMessageSender(CHROMECAST_NAMESPACE);
        messageReceiver = new CastMessageReceiver();
        delegate.addSessionManagerListener(this);
        sessionStarting = false;
        pendingMessages = new LinkedList<>();
        lastStateMessageStamp = 0;

        messageReceiver.registerReceiver("messages.out.state", new JsonMessageReceiver<>(StateMessage.class, this::onStateMessage));
        // The remote log handler is registered only when the debug resource flag is set.
        if (appContext.getResources().getBoolean(R.bool.debug)) {
            messageReceiver.registerReceiver("messages.out.log", new JsonMessageReceiver<>(LogMessage.class, message -> {
                Log.d(TAG, String.format("REMOTE LOG: [%s] %s", message.getTag(), message.getMessage()));
            }));
        }
    }

    // SessionManagerListener

    @Override public void onSessionStarting(final CastSession session) {
        onSessionReceived(session, false);
    }

    @Override public void onSessionStarted(final CastSession session, final String sessionId) {
        onSessionReceived(session, true);
    }

    @Override public void onSessionStartFailed(final CastSession session, final int error) {
        sessionStarting = false;
    }

    @Override public void onSessionResumed(final CastSession session, final boolean wasSuspended) {
        onSessionReceived(session, true);
    }

    @Override public void onSessionEnded(final CastSession session, final int error) {
        sessionStarting = false;
        data.postValue(null);
        stateData.postValue(null);
    }

    /**
     * The flag is true for started or resumed sessions and false for a session that is only
     * starting. Only the true case registers the receiver, flushes the queue and sends the config
     * message.
     */
    private void onSessionReceived(final CastSession session, final boolean wasCancelling) {
        sessionStarting = !wasCancelling;
        data.postValue(session);
        if (wasCancelling) {
            try {
                session.setMessageReceivedCallbacks(CHROMECAST_NAMESPACE, messageReceiver);
            } catch (final IOException e) {
                // The failure is only logged; queued messages and the config message are still
                // sent, but no replies will be routed.
                Log.e(TAG, "onSessionStarted: error registering for messages", e);
            }

            // Flushes in FIFO order. These sends go straight to the received session instead of
            // re-queueing.
            while (!pendingMessages.isEmpty()) {
                sendToSession(session, pendingMessages.poll());
            }

            // The config message always follows the queued messages and carries the sender name
            // and the debug flag.
            sendToSession(session, new CastConfigMessage(getSenderName(), appContext.getResources().getBoolean(R.bool.debug)));
        }
    }

    private void onStateMessage(StateMessage message) {
        // Example: with the last stamp at 100, messages stamped 100 or 90 are dropped, while one
        // stamped 120 that differs from the current value is posted and moves the stamp to 120. A
        // message equal to the current value is dropped without advancing the stamp.
        if (message.getTimestamp() > lastStateMessageStamp) {
            if (!message.equals(stateData.getValue())) {
                lastStateMessageStamp = message.getTimestamp();
                stateData.postValue(message);
            }
        }
    }

    public @NonNull
    LiveData<CastSession> getSessionData() {
        return data;
    }

    public @NonNull
    LiveData<StateMessage> getStateData() {
        return stateData;
    }

    public boolean isConnected() {
        return data.getValue() != null;
    }

    public void sendMessage(final SenderMessage message) {
        // While a session is starting, messages queue. Otherwise, with no session, the message is
        // silently dropped.
        if (sessionStarting) {
            pendingMessages.add(message);
        } else {
            Optional.ofNullable(data.getValue())
                    .ifPresent(session -> sendToSession(session, message));
        }
    }

    private void sendToSession(final CastSession session, final SenderMessage message) {
        // Every error from serialization or sending is swallowed, so callers get no failure
        // signal.
        try {
            messageSender.sendMessage(session, message);
        } catch (final Exception ignore) {
        }
    }

    public void playChannel(@NonNull final Channel channel) {
        playChannel(channel, false, null);
    }

    public void playChannel(@NonNull final Channel channel, final boolean playedAd, final @Nullable String resumeSessionId) {
        // The casts rely on getSetting returning the same setting type it was given, looked up by
        // the channel's id.
        final AudioTrackSetting audioSetting = (AudioTrackSetting)streamSettingsPreferences.getSetting(new AudioTrackSetting(channel.getId()));
        final SubtitleTrackSetting subtitleSetting = (SubtitleTrackSetting)streamSettingsPreferences.getSetting(new SubtitleTrackSetting(channel.getId()));
        // With no session key, an empty password is sent.
        final String password = Optional.ofNullable(actingUser.getSessionKey()).orElse("");
        final PlayRequestMessage.Builder messageBuilder = new PlayRequestMessage.Builder(channel.getId(), channel.getId(), password, uuidManager.getUUID());
        messageBuilder.setDidPlayAd(playedAd);
        messageBuilder.setResumeSession(resumeSessionId);
        messageBuilder.setPreferredAudioTrack(audioSetting.getValue());
        messageBuilder.setPreferredTextTrack(subtitleSetting.getValue());

        sendMessage(messageBuilder.build());
    }

    // device name, else bluetooth name, else the model
    @NonNull
    private String getSenderName() {
        // Each settings lookup that returns null falls through to the next source.
        return Optional.ofNullable(Settings.Global.getString(appContext.getContentResolver(), "device_name"))
                .or(() -> Optional.ofNullable(Settings.Secure.getString(appContext.getContentResolver(), "bluetooth_name")))
                .orElse(Build.MODEL);
    }
}
