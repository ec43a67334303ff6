/*
 * Implements all nine SessionManagerListener callbacks as empty methods, so a subclass overrides
 * only the session events it handles. CastSessionManager overrides starting, started,
 * start-failed, resumed and ended. Ending, resuming, resume-failed and suspended stay no-ops
 * through this class.
 */
package de.cyreno.android.common.cast;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

public class DefaultSessionManagerListener implements SessionManagerListener<CastSession> {

    @Override public void onSessionStarting(final CastSession session) {
    }

    @Override public void onSessionStarted(final CastSession session, final String sessionId) {
    }

    @Override public void onSessionEnded(final CastSession session, final int error) {
    }

    @Override public void onSessionResumed(final CastSession session, final boolean wasSuspended) {
    }

    @Override public void onSessionEnding(final CastSession session) {
    }

    @Override public void onSessionResuming(final CastSession session, final String sessionId) {

    }

    @Override public void onSessionResumeFailed(final CastSession session, final int error) {

    }

    @Override public void onSessionSuspended(final CastSession session, final int reason) {

    }

    @Override public void onSessionStartFailed(final CastSession session, final int error) {

    }
}
