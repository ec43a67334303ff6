/*
 * Wraps the shared Cast session manager, which is fetched once in the constructor. If fetching it
 * throws, the error is sent as a tracking event, and the delegate then reports no current session
 * and adds no listeners. Both methods check for the missing manager before delegating.
 */
package de.cyreno.android.common.cast;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;

import de.cyreno.android.common.R;
import de.cyreno.android.common.tracking.TrackingHub;
import de.cyreno.android.common.tracking.events.ActionEvent;

import java8.util.Maps;

@RequiresApi(21)
class SessionManagerDelegateImpl implements SessionManagerDelegate {

    private @Nullable SessionManager sessionManager;

    public SessionManagerDelegateImpl(@NonNull final Context context) {
        try {
            // Any Throwable is caught here, errors as well as exceptions.
            sessionManager = CastContext.getSharedInstance(context).getSessionManager();
        } catch (final Throwable error) {
            // An error without a message is reported with an empty label.
            TrackingHub.sendEvent(new ActionEvent(R.array.chromecast_context_error,
                                                  Maps.of("ga_custom_event", "",
                                                          "ga_action", "chromecast_context_error",
                                                          "ga_label", error.getMessage() != null ? error.getMessage() : "")));
            sessionManager = null;
        }
    }

    @Override
    public @Nullable CastSession getCurrentCastSession(){
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        final SessionManager sessionManager = this.sessionManager;
        return sessionManager != null ? sessionManager.getCurrentCastSession() : null;
    }

    @Override
    public void addSessionManagerListener(@NonNull final SessionManagerListener<CastSession> listener) {
        final SessionManager sessionManager = this.sessionManager;
        if(sessionManager != null){
            sessionManager.addSessionManagerListener(listener, CastSession.class);
        }
    }
}
