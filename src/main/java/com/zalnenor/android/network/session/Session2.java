package com.zalnenor.android.network.session;

import com.zalnenor.android.userinfo.UserInfo2;

/**
 * A session of this process with the ad server; its id goes with every tag request and event.
 */
public final class Session2 {
    public final String id;
    public final UserInfo2 user;

    /**
     * Package-private, so only this package creates sessions.
     */
    Session2(String id, UserInfo2 user) {
        this.id = id;
        this.user = user;
    }
}
