/*
 * Narrow view of the Cast session manager that lets CastSessionManager run where Cast is
 * unavailable. The current session may be null.
 */
package de.cyreno.android.common.cast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

interface SessionManagerDelegate {
    @Nullable CastSession getCurrentCastSession();
    void addSessionManagerListener(@NonNull SessionManagerListener<CastSession> listener);
}
