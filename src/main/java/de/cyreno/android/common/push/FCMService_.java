/*
 * Fills the handler register and token manager fields with their shared instances in onCreate,
 * before the inherited onCreate runs.
 */
package de.cyreno.android.common.push;

import de.cyreno.android.common.push.token.DeviceTokenManager_;

public final class FCMService_
		extends FCMService {

    @Override
    public void onCreate() {
        init_();
        super.onCreate();
    }

    private void init_() {
        handlerFactory = PushHandlerFactoryRegister_.getInstance_(this);
        tokenManager = DeviceTokenManager_.getInstance_(this);
    }

}
