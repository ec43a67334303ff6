/*
 * Exposes live TV permissions as a LiveData map from channel id to permission, fetched again from
 * the API whenever the combined login and purchase session source emits.
 */
package de.cyreno.android.common.livetv.data;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import de.cyreno.android.api.CyrenoApi;
import de.cyreno.android.api.models.LiveTvPermission;
import de.cyreno.android.common.data.CompletableFutureLiveData;
import de.cyreno.android.common.helper.live_data.CombiningHashLiveData;
import de.cyreno.android.common.helper.live_data.SessionLiveData;

import java.util.Map;

import java8.util.function.Functions;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class LiveTvPermissions {
    @NonNull
    private final LiveData<Map<String, LiveTvPermission>> data;

    public LiveTvPermissions(@NonNull LiveData<Boolean> loginState, @NonNull CyrenoApi api,
            @NonNull SessionLiveData sessionData) {
        // switchMap swaps in a new future-backed LiveData on each emission, so results of an
        // earlier request stop reaching observers. Collectors.toMap fails the future if two
        // permissions share a channel id.
        data = Transformations.switchMap(new CombiningHashLiveData<>(loginState, sessionData, (a, b) -> a),
                tmp -> new CompletableFutureLiveData<>(
                        api.getLiveTvPermissions()
                                .thenApply(StreamSupport::stream)
                                .thenApply(it -> it.collect(Collectors.toMap(LiveTvPermission::getChannelId, Functions.identity())))
                )
        );
    }

    @NonNull
    public LiveData<Map<String, LiveTvPermission>> getData() {
        return data;
    }
}
