/*
 * Keeps the backend push-device id in step with the Firebase push token. The id, and the token it
 * was last sent with, are cached in private preferences. A missing id triggers a create call with
 * the current token, and a changed token triggers an update call, or a create call if no id is
 * stored. After either call the returned id and token are stored together.
 */
package de.cyreno.android.common.push.token;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.iid.FirebaseInstanceId;

import de.cyreno.android.common.api.connector.CFApi;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java8.util.concurrent.CompletableFuture;

import static java8.util.Optional.ofNullable;

@EBean
public class DeviceTokenManager {
    @Bean CFApi api;
    @RootContext Context context;

    @NonNull
    public CompletableFuture<String> getPushDeviceId() {
        // A cached id resolves at once; otherwise a server round-trip is made, which fails if
        // Firebase has no token yet.
        return ofNullable(getPreferences().getString("deviceId", null))
                      .map(CompletableFuture::completedFuture)
                      .orElseGet(this::fetchDeviceId);
    }

    void updatePushToken(@NonNull String token) {
        // Skips the call when the token matches the stored one. The returned future is not
        // awaited; if the call fails nothing is stored, so the same token is sent again next time.
        if (!token.equals(getPreferences().getString("token", null))) {
            Log.d("DeviceTokenManager", "updatePushToken() called with: token = [" + token + "]");
            fetchPushDevice(token, getPreferences().getString("deviceId", null));
        }
    }

    private CompletableFuture<String> fetchDeviceId() {
        // getToken may return null before Firebase has issued a token; the caller then gets a
        // failed future instead of a null id.
        return ofNullable(FirebaseInstanceId.getInstance().getToken())
                       .map(token -> fetchPushDevice(token, null))
                       .orElseGet(() -> CompletableFuture
                                                .failedFuture(new IllegalStateException("push token not ready")));
    }

    private CompletableFuture<String> fetchPushDevice(@NonNull final String token,
                                                      @Nullable final String deviceId) {

        // With no device id a new device is created; otherwise the existing one is updated, e.g.
        // stored id "7" and new token B update device 7 with B.
        return (deviceId == null ? api.methods().createPushDevice(token)
                                 : api.methods().updatePushDevice(token, deviceId))
                       .thenApply(wrapper -> wrapper.getDevice().getId())
                       .thenApply(id -> {
                           // A null id is passed on to the caller but not cached, so the next
                           // getPushDeviceId tries the server again.
                           if (id != null) {
                               Log.d("DeviceTokenManager", "fetchPushDevice: updated device: " + id);
                               getPreferences().edit()
                                             .putString("deviceId", id)
                                             .putString("token", token)
                                             .apply();
                           }
                           return id;
                       });
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences("de.cyreno.android.DeviceTokenManager",
                                            Context.MODE_PRIVATE);
    }
}
