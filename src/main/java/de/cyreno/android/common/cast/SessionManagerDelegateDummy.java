/*
 * Delegate used below API 21. It reports no current session and drops listeners, so no session
 * events ever reach CastSessionManager.
 */
package de.cyreno.android.common.cast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

class SessionManagerDelegateDummy implements SessionManagerDelegate{

    @Override
    public @Nullable CastSession getCurrentCastSession() {
        return null;
    }

    @Override
    public void addSessionManagerListener(@NonNull final SessionManagerListener<CastSession> listener) {
        // no-op
    }
}
