/*
 * Firebase messaging service that forwards each newly issued push token to the token manager,
 * which decides whether the backend device record must be created or updated.
 */
package de.cyreno.android.common.push.token;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EService;

@EService
public class FCMTokenService extends FirebaseMessagingService {
    @Bean protected DeviceTokenManager tokenManager;

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        Log.d("FCMTokenService", "onTokenRefresh() called with token: " + token);
        tokenManager.updatePushToken(token);
    }
}
