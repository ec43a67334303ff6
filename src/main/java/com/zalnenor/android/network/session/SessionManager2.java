package com.zalnenor.android.network.session;

import android.app.Application;

import com.zalnenor.android.deviceinfo.DeviceInfo;
import com.zalnenor.android.functional.Getter;
import com.zalnenor.android.userinfo.UserInfo2;

import java.net.URI;
import java.util.UUID;

/**
 * Hands out the session of this process; one session lasts as long as the process.
 */
public final class SessionManager2 implements Getter<Session2> {
    private final Session2 session;

    public SessionManager2(Application application, DeviceInfo deviceInfo, URI environment, UserInfo2 user) {
        // The random UUID is created once here. Every get returns this same session for the
        // manager's lifetime.
        session = new Session2(UUID.randomUUID().toString(), user);
    }

    @Override
    public Session2 get() {
        return session;
    }
}
