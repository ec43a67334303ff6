/*
 * Keeps factories that turn MessageData into a PushHandler, in registration order.
 */
package de.cyreno.android.common.push;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import java8.util.Objects;
import java8.util.function.Function;
import java8.util.stream.StreamSupport;

public class PushHandlerFactoryRegister {

    private final List<Function<MessageData, PushHandler>> handlerRegister = new ArrayList<>();

    public void registerPushHandler(@NonNull Function<MessageData, PushHandler> handlerFactory) {
        this.handlerRegister.add(handlerFactory);
    }

    @Nullable
    PushHandler createHandler(@NonNull MessageData messageData) {
        // The stream is lazy, so factories are asked in order and asking stops at the first
        // non-null handler; null comes back when all decline or none are registered.
        return StreamSupport.stream(handlerRegister)
                .map(f -> f.apply(messageData))
                .filter(Objects::nonNull)
                .findFirst()
                .orElse(null);
    }
}
