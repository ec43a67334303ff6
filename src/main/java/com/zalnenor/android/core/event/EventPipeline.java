/*
 * Bundle of the parts that event reporting needs: a queue that takes an event with a result
 * callback, device info, a persistent version store, and a mapper from install type to install
 * event. The fields are public and final, so holders read them directly and cannot swap them.
 */
package com.zalnenor.android.core.event;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.zalnenor.android.deviceinfo.DeviceInfo;
import com.zalnenor.android.functional.BiConsumer2;
import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.functional.Mapper;
import com.zalnenor.android.functional.Supplier2;

public final class EventPipeline {

    @NonNull
    public final BiConsumer2<Event, Consumer2<Boolean>> queue;

    @NonNull
    public final DeviceInfo config;

    @NonNull
    public final VersionStore versionStore;

    @NonNull
    public final Mapper<InstallEvent.InstallType, InstallEvent> installEvents;

    public EventPipeline(@NonNull BiConsumer2<Event, Consumer2<Boolean>> queue, @NonNull DeviceInfo config, @NonNull VersionStore versionStore, @NonNull Mapper<InstallEvent.InstallType, InstallEvent> installEvents) {

        this.versionStore = versionStore;
        this.queue = queue;
        this.config = config;
        this.installEvents = installEvents;
    }

    /**
     * Reads and writes one stored integer version; reads start from 0, and writes take values of 1
     * and up.
     */
    public interface VersionStore extends Consumer2<Integer>, Supplier2<Integer> {

        @IntRange(from = 0)
        Integer getVersion();

        void accept(@IntRange(from = 1) Integer version);
    }
}
