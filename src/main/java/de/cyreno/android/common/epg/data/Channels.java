/*
 * Live list of channels, filled from the supplier's future when first observed with no value, and
 * again whenever update() is called.
 */
package de.cyreno.android.common.epg.data;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import de.cyreno.android.api.models.Channel;

import java.util.Collection;

import java8.util.concurrent.CompletableFuture;
import java8.util.function.Supplier;
import java8.util.stream.StreamSupport;

/**
 * The channels of a supplier as live data; loaded when first observed and again on update().
 */
public class Channels extends LiveData<Collection<Channel>> {

    private final Supplier<? extends CompletableFuture<? extends Collection<Channel>>> supplier;

    public Channels(@NonNull Supplier<? extends CompletableFuture<? extends Collection<Channel>>> supplier) {
        this.supplier = supplier;
    }

    @Override
    protected void onActive() {
        super.onActive();
        // Reactivation keeps an existing list; only an empty holder triggers a load.
        if (getValue() == null) {
            update();
        }
    }

    public void update() {
        // postValue lets the future complete on any thread. A failed future posts nothing and
        // leaves the previous value.
        supplier.get().thenAccept(this::postValue);
    }

    @NonNull
    public LiveData<Channel> getChannel(String id) {
        // Recomputed for each new list; emits null when no channel has that id.
        return Transformations.map(this, channels -> StreamSupport.stream(channels).filter(c -> c.getId().equals(id)).findFirst().orElse(null));
    }
}
