/*
 * Service subclass that installs a token manager bound to this service's context.
 */
package de.cyreno.android.common.push.token;

public final class FCMTokenService_ extends FCMTokenService {
    @Override
    public void onCreate() {
        // Set before super.onCreate so the field exists before any callback can use it.
        init_();
        super.onCreate();
    }

    private void init_() {
        tokenManager = DeviceTokenManager_.getInstance_(this);
    }
}
