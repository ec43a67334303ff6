package de.cyreno.android.common.push;

import android.util.Log;

import androidx.annotation.Nullable;

import com.google.firebase.messaging.RemoteMessage;

import de.cyreno.android.common.push.token.FCMTokenService;

import java8.util.Optional;

/**
 * Handles only data messages; a message is passed to the first handler whose factory accepts it,
 * and dropped when none does. Token refreshes are handled by the inherited FCMTokenService, as
 * Firebase delivers both to this one service.
 */
public class FCMService extends FCMTokenService {

    PushHandlerFactoryRegister handlerFactory;

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d(FCMService.class.getSimpleName(), "onMessageReceived() called with: remoteMessage = [" + remoteMessage + "]");
        // Each step may end the chain: a notification payload, no event_type or no matching
        // handler means nothing runs.
        Optional.of(remoteMessage)
                .filter(this::isDataMessage)
                .map(this::getMessageData)
                .map(handlerFactory::createHandler)
                .ifPresent(h -> {
                    Log.d(FCMService.class.getSimpleName(), "onMessageReceived: handling message " + remoteMessage + " with handler " + h);
                    h.run(this);
                });
    }

    /**
     * Only messages that carry data but no notification payload are handled here.
     *
     * @param message Remote Message that has been received.
     *
     * @return true if the given remote message should be handled by the app
     */
    private boolean isDataMessage(RemoteMessage message) {
        // A message with a notification payload is skipped even if it also carries data.
        return message.getNotification() == null && !message.getData().isEmpty();
    }

    @Nullable
    private MessageData getMessageData(RemoteMessage message) {
        return MessageData.createFromMap(message.getData());
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        Log.d(FCMService.class.getSimpleName(), "onDeletedMessages() called");
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
        Log.d(FCMService.class.getSimpleName(), "onMessageSent() called with: s = [" + s + "]");
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
        Log.d(FCMService.class.getSimpleName(), "onSendError() called with: s = [" + s + "], e = [" + e + "]");
    }
}
